/*
 * Wraps a content item record held behind a long handle, with a getter and setter pair for each
 * field that forwards the handle and this wrapper to kadrm_proxyJNI, so the values live in the
 * wrapped record and not in Java fields. The public constructor creates a new record and takes
 * ownership of it. delete, called directly or from finalize, releases the record at most once and
 * then zeroes the handle. The nested user data is reached through ContentItemUserData, and
 * getUserData wraps its handle without taking ownership.
 */
package com.syvovex.kadrm_java_proxy;

import java.math.BigInteger;

public class ContentItemData {

  /**
   * True when this wrapper must release the record; it is cleared before the release so that a
   * second delete cannot release it again.
   */
  protected boolean swigCMemOwn;
  /**
   * Handle to the wrapped record; 0 means there is none or it was already released, and accessors
   * then pass 0 on.
   */
  private long swigCPtr;

  protected ContentItemData(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  /**
   * Lets sibling wrappers pass this record to kadrm_proxyJNI; a null wrapper maps to handle 0.
   */
  protected static long getCPtr(ContentItemData contItemData) {
    return (contItemData == null) ? 0 : contItemData.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both release the record; a
   * non-owning wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_ContentItemData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContentItemData() {
    this(kadrm_proxyJNI.new_ContentItemData(), true);
  }

  public void setId(String value) {
    kadrm_proxyJNI.ContentItemData_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return kadrm_proxyJNI.ContentItemData_id_get(swigCPtr, this);
  }

  public void setPathname(String value) {
    kadrm_proxyJNI.ContentItemData_pathname_set(swigCPtr, this, value);
  }

  public String getPathname() {
    return kadrm_proxyJNI.ContentItemData_pathname_get(swigCPtr, this);
  }

  public void setIsComplete(boolean value) {
    kadrm_proxyJNI.ContentItemData_isComplete_set(swigCPtr, this, value);
  }

  public boolean getIsComplete() {
    return kadrm_proxyJNI.ContentItemData_isComplete_get(swigCPtr, this);
  }

  public void setFullLength(BigInteger value) {
    kadrm_proxyJNI.ContentItemData_fullLength_set(swigCPtr, this, value);
  }

  public BigInteger getFullLength() {
    return kadrm_proxyJNI.ContentItemData_fullLength_get(swigCPtr, this);
  }

  public void setRemoteUrl(String value) {
    kadrm_proxyJNI.ContentItemData_remoteUrl_set(swigCPtr, this, value);
  }

  public String getRemoteUrl() {
    return kadrm_proxyJNI.ContentItemData_remoteUrl_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    kadrm_proxyJNI.ContentItemData_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return kadrm_proxyJNI.ContentItemData_title_get(swigCPtr, this);
  }

  public void setDuration(int value) {
    kadrm_proxyJNI.ContentItemData_duration_set(swigCPtr, this, value);
  }

  public int getDuration() {
    return kadrm_proxyJNI.ContentItemData_duration_get(swigCPtr, this);
  }

  public void setRating(String value) {
    kadrm_proxyJNI.ContentItemData_rating_set(swigCPtr, this, value);
  }

  public String getRating() {
    return kadrm_proxyJNI.ContentItemData_rating_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    kadrm_proxyJNI.ContentItemData_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return kadrm_proxyJNI.ContentItemData_description_get(swigCPtr, this);
  }

  public void setGenre(String value) {
    kadrm_proxyJNI.ContentItemData_genre_set(swigCPtr, this, value);
  }

  public String getGenre() {
    return kadrm_proxyJNI.ContentItemData_genre_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    kadrm_proxyJNI.ContentItemData_language_set(swigCPtr, this, value);
  }

  public String getLanguage() {
    return kadrm_proxyJNI.ContentItemData_language_get(swigCPtr, this);
  }

  public void setReleaseDate(String value) {
    kadrm_proxyJNI.ContentItemData_releaseDate_set(swigCPtr, this, value);
  }

  public String getReleaseDate() {
    return kadrm_proxyJNI.ContentItemData_releaseDate_get(swigCPtr, this);
  }

  public void setUserData(ContentItemUserData value) {
    // Sends both the raw handle and the wrapper; a null value is sent as handle 0.
    kadrm_proxyJNI.ContentItemData_userData_set(swigCPtr, this, ContentItemUserData.getCPtr(value), value);
  }

  public ContentItemUserData getUserData() {
    // A 0 handle yields null; otherwise the wrapper is built with ownership false, so its delete
    // only clears its own handle and leaves the data in place.
    long cPtr = kadrm_proxyJNI.ContentItemData_userData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ContentItemUserData(cPtr, false);
  }
}
