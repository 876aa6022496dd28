package com.syvovex.kadrm_java_proxy;

/**
 * Java proxy for the native client content system.
 */
public class CClientContentSystem {
    /**
     * Native object address. 0 means there is none or it was already deleted. swigCMemOwn says
     * whether this wrapper must free it.
     */
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected CClientContentSystem(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to address 0.
     */
    protected static long getCPtr(CClientContentSystem obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees at most once: ownership is cleared before the native delete, and the address is zeroed
     * even when not owned. Synchronized so that finalize and an explicit delete cannot both free
     * it.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                kadrm_proxyJNI.delete_CClientContentSystem(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CClientContentSystem(long pud) {
        // Objects from the public constructors own their native object.
        this(kadrm_proxyJNI.new_CClientContentSystem__SWIG_0(pud), true);
    }

    public CClientContentSystem(int port, String dataDirectoryIn, String appName, String contentServer, String userAgent) {
        this(kadrm_proxyJNI.new_CClientContentSystem__SWIG_1(port, dataDirectoryIn, appName, contentServer, userAgent), true);
    }

    /**
     * Sets the app server url
     */
    public void setAppServerUrl(String url) {
        kadrm_proxyJNI.CClientContentSystem_setAppServerUrl(swigCPtr, this, url);
    }

    /**
     * Returns the app server url
     */
    public String getAppServerUrl() {
        return kadrm_proxyJNI.CClientContentSystem_getAppServerUrl(swigCPtr, this);
    }

    /**
     * Returns the download progress of a content item
     */
    public int getDownloadProgress(String contentId) {
        return kadrm_proxyJNI.CClientContentSystem_getDownloadProgress(swigCPtr, this, contentId);
    }

    /**
     * Returns the playback url of a content item
     */
    public PlaybackUrl getPlaybackUrl(String contentId, String query) {
        // Every call wraps a new native result that the returned object owns and must free.
        return new PlaybackUrl(kadrm_proxyJNI.CClientContentSystem_getPlaybackUrl(swigCPtr, this, contentId, query), true);
    }

    /**
     * Gets the content item data
     */
    public ContentItemData getContentItem(String contentId) {
        return new ContentItemData(kadrm_proxyJNI.CClientContentSystem_getContentItem(swigCPtr, this, contentId), true);
    }

    /**
     * Stores user data for a content item
     */
    public void setUserData(String id, ContentItemUserData userData) {
        kadrm_proxyJNI.CClientContentSystem_setUserData(swigCPtr, this, id, ContentItemUserData.getCPtr(userData), userData);
    }

    /**
     * Deletes a content item
     */
    public void deleteContentItem(String id) {
        kadrm_proxyJNI.CClientContentSystem_deleteContentItem(swigCPtr, this, id);
    }

    /**
     * Get port
     * @return port
     */
    public int getPort() {
        return kadrm_proxyJNI.CClientContentSystem_getPort(swigCPtr, this);
    }

    /**
     * Purges the content list
     */
    public void purgeContentList() {
        kadrm_proxyJNI.CClientContentSystem_purgeContentList(swigCPtr, this);
    }

    /**
     * Fetches the metadata of a content item
     */
    public ContentItemData fetchMetadata(String contentId) {
        return new ContentItemData(kadrm_proxyJNI.CClientContentSystem_fetchMetadata(swigCPtr, this, contentId), true);
    }

    /**
     * Resets the object
     */
    public void reset() {
        kadrm_proxyJNI.CClientContentSystem_reset(swigCPtr, this);
    }
}
