/*
 * Wraps a key record and its descriptive metadata (title, duration, rating, thumbnail,
 * description, genre, language, release date) behind a long handle. Every accessor forwards the
 * handle and this wrapper to kadrm_proxyJNI, so the values live in the wrapped record and not in
 * Java fields. The public constructor creates a new record and owns it. delete releases the record
 * once and zeroes the handle, after which the accessors pass handle 0.
 */
package com.syvovex.kadrm_java_proxy;

public class LtvKeyEx {
  /**
   * Ownership flag, cleared before the release so that the record is released at most once.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected LtvKeyEx(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  /**
   * Maps null to handle 0 for callers that pass this record onward.
   */
  protected static long getCPtr(LtvKeyEx contData) {
    return (contData == null) ? 0 : contData.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both release the record; a
   * non-owning wrapper only forgets its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_LtvKeyEx(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LtvKeyEx() {
    // Takes ownership of the record that kadrm_proxyJNI creates.
    this(kadrm_proxyJNI.new_LtvKeyEx(), true);
  }

  public void setLtvKey(String value) {
    kadrm_proxyJNI.LtvKeyEx_ltvKey_set(swigCPtr, this, value);
  }

  public String getLtvKey() {
    return kadrm_proxyJNI.LtvKeyEx_ltvKey_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    kadrm_proxyJNI.LtvKeyEx_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return kadrm_proxyJNI.LtvKeyEx_title_get(swigCPtr, this);
  }

  public void setDuration(int value) {
    kadrm_proxyJNI.LtvKeyEx_duration_set(swigCPtr, this, value);
  }

  public int getDuration() {
    return kadrm_proxyJNI.LtvKeyEx_duration_get(swigCPtr, this);
  }

  public void setRating(String value) {
    kadrm_proxyJNI.LtvKeyEx_rating_set(swigCPtr, this, value);
  }

  public String getRating() {
    return kadrm_proxyJNI.LtvKeyEx_rating_get(swigCPtr, this);
  }

  public void setThumbnail(String value) {
    kadrm_proxyJNI.LtvKeyEx_thumbnail_set(swigCPtr, this, value);
  }

  public String getThumbnail() {
    return kadrm_proxyJNI.LtvKeyEx_thumbnail_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    kadrm_proxyJNI.LtvKeyEx_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return kadrm_proxyJNI.LtvKeyEx_description_get(swigCPtr, this);
  }

  public void setGenre(String value) {
    kadrm_proxyJNI.LtvKeyEx_genre_set(swigCPtr, this, value);
  }

  public String getGenre() {
    return kadrm_proxyJNI.LtvKeyEx_genre_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    kadrm_proxyJNI.LtvKeyEx_language_set(swigCPtr, this, value);
  }

  public String getLanguage() {
    return kadrm_proxyJNI.LtvKeyEx_language_get(swigCPtr, this);
  }

  public void setReleaseDate(String value) {
    kadrm_proxyJNI.LtvKeyEx_releaseDate_set(swigCPtr, this, value);
  }

  public String getReleaseDate() {
    return kadrm_proxyJNI.LtvKeyEx_releaseDate_get(swigCPtr, this);
  }
}
