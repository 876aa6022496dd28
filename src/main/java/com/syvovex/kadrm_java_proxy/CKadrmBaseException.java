/*
 * Exception whose error code and message are held in a native object. The public constructor
 * creates that object and owns it; getErrorCode and what read from it, and getMessage returns
 * what(). clone wraps the native copy without owning it, so deleting the clone frees nothing, and
 * clone returns null when the native copy pointer is 0.
 */
package com.syvovex.kadrm_java_proxy;

/**
 * Base exception carrying a native error code
 *
 */
public class CKadrmBaseException extends Exception {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected CKadrmBaseException(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CKadrmBaseException obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                kadrm_proxyJNI.delete_CKadrmBaseException(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public String getMessage() {
        return what();
    }

    public CKadrmBaseException(int nErrorCode, String sError) {
        this(kadrm_proxyJNI.new_CKadrmBaseException(nErrorCode, sError), true);
    }

    public int getErrorCode() {
        return kadrm_proxyJNI.CKadrmBaseException_getErrorCode(swigCPtr, this);
    }

    public String what() {
        return kadrm_proxyJNI.CKadrmBaseException_what(swigCPtr, this);
    }

    public CKadrmBaseException clone() {
        long cPtr = kadrm_proxyJNI.CKadrmBaseException_clone(swigCPtr, this);
        return (cPtr == 0) ? null : new CKadrmBaseException(cPtr, false);
    }
}
