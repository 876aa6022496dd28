/*
 * Wraps a record reached through a long handle, holding a status and a vector of keys, with each
 * access made through kadrm_proxyJNI. Constructors create and own the record. delete frees it at
 * most once, and the keys getter returns a non-owning view of the vector. The nested Status class
 * maps named constants to and from the ints passed across the calls.
 */
package com.syvovex.kadrm_java_proxy;

public class UfsLtvKeyData {
	  /**
	   * Handle to the underlying record; zero after delete.
	   */
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected UfsLtvKeyData(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(UfsLtvKeyData obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @SuppressWarnings("deprecation")
	protected void finalize() {
	    delete();
	  }

	  /**
	   * The flag is cleared before the free and the handle zeroed after, so repeat or concurrent
	   * calls free nothing twice.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        kadrm_proxyJNI.delete_UfsLtvKeyData(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public UfsLtvKeyData() {
	    this(kadrm_proxyJNI.new_UfsLtvKeyData__SWIG_0(), true);
	  }

	  public UfsLtvKeyData(UfsLtvKeyData.Status status) {
	    this(kadrm_proxyJNI.new_UfsLtvKeyData__SWIG_1(status.swigValue()), true);
	  }

	  public void setStatus(UfsLtvKeyData.Status status) {
	    kadrm_proxyJNI.UfsLtvKeyData_status_set(swigCPtr, this, status.swigValue());
	  }

	  public UfsLtvKeyData.Status getStatus() {
	    return UfsLtvKeyData.Status.swigToEnum(kadrm_proxyJNI.UfsLtvKeyData_status_get(swigCPtr, this));
	  }

	  public void setKeys(VectorLtvKeyEx keys) {
	    // Both the handle and the wrapper object are passed; a null keys argument becomes a zero
	    // handle through getCPtr.
	    kadrm_proxyJNI.UfsLtvKeyData_keys_set(swigCPtr, this, VectorLtvKeyEx.getCPtr(keys), keys);
	  }

	  public VectorLtvKeyEx getKeys() {
	    // A zero handle yields null; otherwise the wrapper is created with ownership false, so
	    // deleting it never frees the vector.
	    long cPtr = kadrm_proxyJNI.UfsLtvKeyData_keys_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new VectorLtvKeyEx(cPtr, false);
	  }

	  public final static class Status {
	    /**
	     * Numbered 0 to 3 in declaration order: SUCCESS, KEY_NOT_FOUND, IP_MISMATCH,
	     * INTERNAL_ERROR.
	     */
	    public final static UfsLtvKeyData.Status SUCCESS = new UfsLtvKeyData.Status("SUCCESS");
	    public final static UfsLtvKeyData.Status KEY_NOT_FOUND = new UfsLtvKeyData.Status("KEY_NOT_FOUND");
	    public final static UfsLtvKeyData.Status IP_MISMATCH = new UfsLtvKeyData.Status("IP_MISMATCH");
	    public final static UfsLtvKeyData.Status INTERNAL_ERROR = new UfsLtvKeyData.Status("INTERNAL_ERROR");

	    public final int swigValue() {
	      return swigValue;
	    }

	    @Override
	    public final String toString() {
	      return swigName;
	    }

	    public static UfsLtvKeyData.Status swigToEnum(int swigValue) {
	      // Direct index when position equals value, e.g. 1 gives KEY_NOT_FOUND; otherwise a scan,
	      // then an exception for any value with no constant.
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + UfsLtvKeyData.Status.class + " with value " + swigValue);
	    }

	    private Status(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }

	    private Status(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }

	    private Status(String swigName, UfsLtvKeyData.Status swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }

	    private static UfsLtvKeyData.Status[] swigValues = { SUCCESS, KEY_NOT_FOUND, IP_MISMATCH, INTERNAL_ERROR };
	    /**
	     * Runs after the constants are built, so resetting to zero leaves their numbers intact.
	     */
	    private static int swigNext = 0;
	    private final int swigValue;
	    private final String swigName;
	  }

	}
