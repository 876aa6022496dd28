/*
 * Wraps a list of LtvKeyEx reached through a long handle, with size, capacity, reserve, add, get
 * and set each forwarded to kadrm_proxyJNI. Public constructors own the list, and delete frees it
 * once.
 */
package com.syvovex.kadrm_java_proxy;

public class VectorLtvKeyEx {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  /**
	   * Wrappers made with cMemoryOwn false, such as those returned by UfsLtvKeyData.getKeys,
	   * never free the list in delete.
	   */
	  protected VectorLtvKeyEx(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(VectorLtvKeyEx obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @SuppressWarnings("deprecation")
	protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        kadrm_proxyJNI.delete_VectorLtvKeyEx(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public VectorLtvKeyEx() {
	    this(kadrm_proxyJNI.new_VectorLtvKeyEx__SWIG_0(), true);
	  }

	  /**
	   * n is passed as the initial count to the creation call.
	   */
	  public VectorLtvKeyEx(long n) {
	    this(kadrm_proxyJNI.new_VectorLtvKeyEx__SWIG_1(n), true);
	  }

	  public long size() {
	    return kadrm_proxyJNI.VectorLtvKeyEx_size(swigCPtr, this);
	  }

	  public long capacity() {
	    return kadrm_proxyJNI.VectorLtvKeyEx_capacity(swigCPtr, this);
	  }

	  public void reserve(long n) {
	    kadrm_proxyJNI.VectorLtvKeyEx_reserve(swigCPtr, this, n);
	  }

	  public boolean isEmpty() {
	    return kadrm_proxyJNI.VectorLtvKeyEx_isEmpty(swigCPtr, this);
	  }

	  public void clear() {
	    kadrm_proxyJNI.VectorLtvKeyEx_clear(swigCPtr, this);
	  }

	  /**
	   * A null x becomes a zero handle through getCPtr.
	   */
	  public void add(LtvKeyEx x) {
	    kadrm_proxyJNI.VectorLtvKeyEx_add(swigCPtr, this, LtvKeyEx.getCPtr(x), x);
	  }

	  public LtvKeyEx get(int i) {
	    // The element wrapper does not own its handle, so deleting it frees nothing and the
	    // element belongs to this list.
	    return new LtvKeyEx(kadrm_proxyJNI.VectorLtvKeyEx_get(swigCPtr, this, i), false);
	  }

	  public void set(int i, LtvKeyEx val) {
	    kadrm_proxyJNI.VectorLtvKeyEx_set(swigCPtr, this, i, LtvKeyEx.getCPtr(val), val);
	  }

	}
