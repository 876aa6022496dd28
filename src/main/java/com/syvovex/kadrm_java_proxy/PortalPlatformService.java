/*
 * Wraps a portal service object behind a long handle, built from a configuration XML string or
 * from an existing server handle; the wrapper owns the object in both cases. getContent sends a
 * SearchFilter's handle and wrapper to kadrm_proxyJNI and returns the String it yields. reset and
 * delete also forward this handle.
 */
package com.syvovex.kadrm_java_proxy;

public class PortalPlatformService {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected PortalPlatformService(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  protected static long getCPtr(PortalPlatformService portalPlatformService) {
    return (portalPlatformService == null) ? 0 : portalPlatformService.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_PortalPlatformService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PortalPlatformService(String configXml) {
    this(kadrm_proxyJNI.new_PortalPlatformService__SWIG_0(configXml), true);
  }

  public PortalPlatformService(long wisosServerHandle) {
    this(kadrm_proxyJNI.new_PortalPlatformService__SWIG_1(wisosServerHandle), true);
  }

  public String getContent(SearchFilter searchFilter) {
    // A null filter is sent as handle 0.
    return kadrm_proxyJNI.PortalPlatformService_getContent(swigCPtr, this, SearchFilter.getCPtr(searchFilter), searchFilter);
  }

  public void reset() {
    kadrm_proxyJNI.PortalPlatformService_reset(swigCPtr, this);
  }
}
