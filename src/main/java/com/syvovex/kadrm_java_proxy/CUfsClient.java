package com.syvovex.kadrm_java_proxy;

/**
 * Object to the authorization layer
 *
 */
public class CUfsClient {
    /**
     * Native client address, 0 once deleted. swigCMemOwn marks whether this wrapper frees it.
     */
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected CUfsClient(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CUfsClient obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the native client at most once. Until then, finalize is the only other path that calls
     * this.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                kadrm_proxyJNI.delete_CUfsClient(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CUfsClient(long pud) {
        this(kadrm_proxyJNI.new_CUfsClient__SWIG_0(pud), true);
    }

    /**
     * Constructor
     * @param sServerUrl Server url
     */
    public CUfsClient(String sServerUrl) {
        this(kadrm_proxyJNI.new_CUfsClient__SWIG_1(sServerUrl), true);
    }

    /**
     * Verifies if the user is authorized to stream a given content
     * @param contentId
     * @return the authorization data
     */
    public UfsAuthorizationData verifyAuthorization(String contentId) {
        // The result owns its native data. Callers check getStatus for SUCCESS before reading the
        // file or licence URLs.
        return new UfsAuthorizationData(kadrm_proxyJNI.CUfsClient_verifyAuthorization(swigCPtr, this, contentId), true);
    }

    /**
     * Notifies a media event
     * @param contentId
     * @param positionMs
     * @param mediaEvent
     */
    public void notifyEvent(String contentId, int positionMs, UfsMediaEvent mediaEvent) {
        // The event crosses to native code as its integer swigValue.
        kadrm_proxyJNI.CUfsClient_notifyEvent(swigCPtr, this, contentId, positionMs, mediaEvent.swigValue());
    }

    /**
     * Notifies the content status
     * @param contentId
     * @param licenseStatusVal
     * @param percentDownloaded
     */
    public void notifyContentStatus(String contentId, int licenseStatusVal, int percentDownloaded) {
        kadrm_proxyJNI.CUfsClient_notifyContentStatus(swigCPtr, this, contentId, licenseStatusVal, percentDownloaded);
    }

    /**
     * Requests the key data for a content item
     * @param contentId
     * @param challenge
     * @return the key data
     */
    public UfsLtvKeyData getKey(String contentId, String challenge) {
        return new UfsLtvKeyData(kadrm_proxyJNI.CUfsClient_getKey(swigCPtr, this, contentId, challenge), true);
    }

    /**
     * Resets the object
     */
    public void reset() {
        kadrm_proxyJNI.CUfsClient_reset(swigCPtr, this);
    }
}
