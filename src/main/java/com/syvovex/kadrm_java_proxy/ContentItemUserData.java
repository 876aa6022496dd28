/*
 * Wraps the per-user part of a content item, a registration flag and a bookmark, behind a long
 * handle that each accessor forwards to kadrm_proxyJNI. Instances made by the public constructor
 * own their record and release it once in delete. Wrappers returned by ContentItemData.getUserData
 * do not own their record.
 */
package com.syvovex.kadrm_java_proxy;

public class ContentItemUserData {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ContentItemUserData(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  protected static long getCPtr(ContentItemUserData contItemUserData) {
    return (contItemUserData == null) ? 0 : contItemUserData.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the release, so repeated calls release nothing more and
   * only zero the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_ContentItemUserData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContentItemUserData() {
    this(kadrm_proxyJNI.new_ContentItemUserData(), true);
  }

  public void setIsRegistered(boolean value) {
    kadrm_proxyJNI.ContentItemUserData_isRegistered_set(swigCPtr, this, value);
  }

  public boolean getIsRegistered() {
    return kadrm_proxyJNI.ContentItemUserData_isRegistered_get(swigCPtr, this);
  }

  public void setBookmark(int value) {
    kadrm_proxyJNI.ContentItemUserData_bookmark_set(swigCPtr, this, value);
  }

  public int getBookmark() {
    return kadrm_proxyJNI.ContentItemUserData_bookmark_get(swigCPtr, this);
  }
}
