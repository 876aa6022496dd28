/*
 * Wraps a licence server proxy object behind a long handle. It is created either from an existing
 * server handle or from a QoS level, proxy IP and event listener URL, and both constructors take
 * ownership. getLocalProxyUrl and reset forward the handle to kadrm_proxyJNI, and delete releases
 * the object once.
 */
package com.syvovex.kadrm_java_proxy;

public class LicenceServerProxy {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected LicenceServerProxy(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  protected static long getCPtr(LicenceServerProxy licenceProxy) {
    return (licenceProxy == null) ? 0 : licenceProxy.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the flag, so a finalizer that runs after an explicit delete does
   * not release the object again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_LicenceServerProxy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LicenceServerProxy(long wisosServerHandle) {
    this(kadrm_proxyJNI.new_LicenceServerProxy__SWIG_0(wisosServerHandle), true);
  }

  public LicenceServerProxy(int qosLevel, String wisosProxyIp, String eventListenerUrl) {
    this(kadrm_proxyJNI.new_LicenceServerProxy__SWIG_1(qosLevel, wisosProxyIp, eventListenerUrl), true);
  }

  public String getLocalProxyUrl() {
    return kadrm_proxyJNI.LicenceServerProxy_getLocalProxyUrl(swigCPtr, this);
  }

  public void reset() {
    kadrm_proxyJNI.LicenceServerProxy_reset(swigCPtr, this);
  }
}
