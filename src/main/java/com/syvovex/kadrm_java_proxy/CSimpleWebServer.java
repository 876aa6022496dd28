/*
 * Wraps a native web server object held by pointer. Both public constructors create and own it,
 * and getServerUrl and reset pass the pointer to native calls. delete frees the object at most
 * once, only when this wrapper owns it, and then zeroes the pointer. finalize calls delete as a
 * fallback, and getCPtr returns 0 for null.
 */
package com.syvovex.kadrm_java_proxy;

/**
 * Simple web server
 *
 */
public class CSimpleWebServer {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected CSimpleWebServer(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CSimpleWebServer obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                kadrm_proxyJNI.delete_CSimpleWebServer(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CSimpleWebServer(long port) {
        this(kadrm_proxyJNI.new_CSimpleWebServer__SWIG_0(port), true);
    }

    public CSimpleWebServer(int port, String sProxyAddress, String sServerUrl) {
        this(kadrm_proxyJNI.new_CSimpleWebServer__SWIG_1(port, sProxyAddress, sServerUrl), true);
    }

    /**
     * Returns the server url
     */
    public String getServerUrl() {
        return kadrm_proxyJNI.CSimpleWebServer_getServerUrl(swigCPtr, this);
    }

    /**
     * Resets the object
     */
    public void reset() {
        kadrm_proxyJNI.CSimpleWebServer_reset(swigCPtr, this);
    }
}
