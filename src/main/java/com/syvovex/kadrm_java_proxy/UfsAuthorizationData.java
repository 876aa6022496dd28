/*
 * Wraps a record that is reached through a long handle rather than stored in Java fields, so every
 * property getter and setter is a call into kadrm_proxyJNI. The public constructors create the
 * record through kadrm_proxyJNI and take ownership of it. delete, called directly or from
 * finalize, frees the record at most once and then zeroes the handle. The nested Status class
 * converts between named constants and the ints that cross the kadrm_proxyJNI calls.
 */
package com.syvovex.kadrm_java_proxy;

import java.math.BigInteger;

public class UfsAuthorizationData {
	  /**
	   * Handle to the underlying record; it is zero once delete has run, and accessors still pass
	   * it unchanged afterwards.
	   */
	  private long swigCPtr;
	  /**
	   * When true, delete must free the record; a wrapper built over a handle it does not own gets
	   * false and only forgets the handle.
	   */
	  protected boolean swigCMemOwn;

	  protected UfsAuthorizationData(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(UfsAuthorizationData obj) {
	    // A null wrapper maps to a zero handle, so callers can pass an absent object without a
	    // separate check.
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @SuppressWarnings("deprecation")
	protected void finalize() {
	    delete();
	  }

	  /**
	   * Synchronized so a caller and finalize cannot both free the record; clearing the owner flag
	   * before the free and zeroing the handle after make any later call a no-op.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        kadrm_proxyJNI.delete_UfsAuthorizationData(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public UfsAuthorizationData() {
	    this(kadrm_proxyJNI.new_UfsAuthorizationData__SWIG_0(), true);
	  }

	  /**
	   * status must be non-null because its int value is read here; this form also sets assetId,
	   * while the six-argument form uses a different creation call without it.
	   */
	  public UfsAuthorizationData(UfsAuthorizationData.Status status, String fileUrl, int reportRateSec, String licenceServerUrl, int timeoutSec, String appServerUrl, String assetId) {
	    this(kadrm_proxyJNI.new_UfsAuthorizationData__SWIG_1(status.swigValue(), fileUrl, reportRateSec, licenceServerUrl, timeoutSec, appServerUrl, assetId), true);
	  }

	  public UfsAuthorizationData(UfsAuthorizationData.Status status, String fileUrl, int reportRateSec, String licenceServerUrl, int timeoutSec, String appServerUrl) {
	    this(kadrm_proxyJNI.new_UfsAuthorizationData__SWIG_2(status.swigValue(), fileUrl, reportRateSec, licenceServerUrl, timeoutSec, appServerUrl), true);
	  }

	  public void setStatus(UfsAuthorizationData.Status status) {
	    kadrm_proxyJNI.UfsAuthorizationData_status_set(swigCPtr, this, status.swigValue());
	  }

	  public UfsAuthorizationData.Status getStatus() {
	    // The int read back is mapped through swigToEnum, which throws IllegalArgumentException if
	    // no constant has that value.
	    return UfsAuthorizationData.Status.swigToEnum(kadrm_proxyJNI.UfsAuthorizationData_status_get(swigCPtr, this));
	  }

	  public void setFileUrl(String fileUrl) {
	    kadrm_proxyJNI.UfsAuthorizationData_fileUrl_set(swigCPtr, this, fileUrl);
	  }

	  public String getFileUrl() {
	    return kadrm_proxyJNI.UfsAuthorizationData_fileUrl_get(swigCPtr, this);
	  }

	  public void setReportRateSec(int reportRateSec) {
	    kadrm_proxyJNI.UfsAuthorizationData_reportRateSec_set(swigCPtr, this, reportRateSec);
	  }

	  public int getReportRateSec() {
	    return kadrm_proxyJNI.UfsAuthorizationData_reportRateSec_get(swigCPtr, this);
	  }

	  public void setLicenceServerUrl(String licenceServerUrl) {
	    kadrm_proxyJNI.UfsAuthorizationData_licenceServerUrl_set(swigCPtr, this, licenceServerUrl);
	  }

	  public String getLicenceServerUrl() {
	    return kadrm_proxyJNI.UfsAuthorizationData_licenceServerUrl_get(swigCPtr, this);
	  }

	  /**
	   * Neither constructor takes a content length, so this setter is the only way to set it from
	   * Java.
	   */
	  public void setContentLength(BigInteger contentLength) {
	    kadrm_proxyJNI.UfsAuthorizationData_contentLength_set(swigCPtr, this, contentLength);
	  }

	  public BigInteger getContentLength() {
	    return kadrm_proxyJNI.UfsAuthorizationData_contentLength_get(swigCPtr, this);
	  }

	  public void setAppServerUrl(String appServerUrl) {
	    kadrm_proxyJNI.UfsAuthorizationData_appServerUrl_set(swigCPtr, this, appServerUrl);
	  }

	  public String getAppServerUrl() {
	    return kadrm_proxyJNI.UfsAuthorizationData_appServerUrl_get(swigCPtr, this);
	  }

	  public void setAssetId(String assetId) {
	    kadrm_proxyJNI.UfsAuthorizationData_assetId_set(swigCPtr, this, assetId);
	  }

	  public String getAssetId() {
	    return kadrm_proxyJNI.UfsAuthorizationData_assetId_get(swigCPtr, this);
	  }

	  public final static class Status {
	    /**
	     * The one-argument constructor numbers constants in declaration order: SUCCESS 0,
	     * INVALID_KEY 1, EXPIRED_CONTENT 2, OTHER 3.
	     */
	    public final static UfsAuthorizationData.Status SUCCESS = new UfsAuthorizationData.Status("SUCCESS");
	    public final static UfsAuthorizationData.Status INVALID_KEY = new UfsAuthorizationData.Status("INVALID_KEY");
	    public final static UfsAuthorizationData.Status EXPIRED_CONTENT = new UfsAuthorizationData.Status("EXPIRED_CONTENT");
	    public final static UfsAuthorizationData.Status OTHER = new UfsAuthorizationData.Status("OTHER");

	    public final int swigValue() {
	      return swigValue;
	    }

	    @Override
	    public final String toString() {
	      return swigName;
	    }

	    public static UfsAuthorizationData.Status swigToEnum(int swigValue) {
	      // Fast path when array position equals value, e.g. 2 returns EXPIRED_CONTENT at once;
	      // otherwise a linear scan, and values such as -1 or 4 reach the exception.
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + UfsAuthorizationData.Status.class + " with value " + swigValue);
	    }

	    private Status(String swigName) {
	      this.swigName = swigName;
	      // Takes the next free number and advances the counter, so reordering the constants
	      // changes their values.
	      this.swigValue = swigNext++;
	    }

	    private Status(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      // Later one-argument constants continue numbering after this explicit value.
	      swigNext = swigValue+1;
	    }

	    private Status(String swigName, UfsAuthorizationData.Status swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }

	    private static UfsAuthorizationData.Status[] swigValues = { SUCCESS, INVALID_KEY, EXPIRED_CONTENT, OTHER };
	    /**
	     * Static initializers run in textual order, so the constants are numbered before this line
	     * resets the counter to zero; the reset does not alter their values.
	     */
	    private static int swigNext = 0;
	    private final int swigValue;
	    private final String swigName;
	  }

	}
