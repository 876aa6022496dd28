/*
 * Wraps a search filter record, used by PortalPlatformService.getContent, behind a long handle.
 * Enum fields are stored as integers: setType and setFieldSet send swigValue, and the getters map
 * the stored integer back through swigToEnum, which throws for an integer that no constant holds.
 * The other fields forward strings and ints unchanged. Both public constructors need a media type
 * and create an owned record, and one of them also takes an id.
 */
package com.syvovex.kadrm_java_proxy;

public class SearchFilter {

  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected SearchFilter(long pointer, boolean cMemOwn) {
    swigCMemOwn = cMemOwn;
    swigCPtr = pointer;
  }

  /**
   * A null filter maps to handle 0, the form that getContent passes on.
   */
  protected static long getCPtr(SearchFilter searchFilter) {
    return (searchFilter == null) ? 0 : searchFilter.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the flag is cleared before the release, so only the first call on an owning
   * wrapper releases the record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kadrm_proxyJNI.delete_SearchFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(MediaType value) {
    // value must be non-null, because its integer is read before the call.
    kadrm_proxyJNI.SearchFilter_type_set(swigCPtr, this, value.swigValue());
  }

  public MediaType getType() {
    // Throws IllegalArgumentException if the stored integer matches no MediaType.
    return MediaType.swigToEnum(kadrm_proxyJNI.SearchFilter_type_get(swigCPtr, this));
  }

  public void setFieldSet(FieldSet value) {
    kadrm_proxyJNI.SearchFilter_fieldSet_set(swigCPtr, this, value.swigValue());
  }

  public FieldSet getFieldSet() {
    // Throws IllegalArgumentException if the stored integer matches no FieldSet.
    return FieldSet.swigToEnum(kadrm_proxyJNI.SearchFilter_fieldSet_get(swigCPtr, this));
  }

  public void setTitle(String value) {
    kadrm_proxyJNI.SearchFilter_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return kadrm_proxyJNI.SearchFilter_title_get(swigCPtr, this);
  }

  public void setGenre(String value) {
    kadrm_proxyJNI.SearchFilter_genre_set(swigCPtr, this, value);
  }

  public String getGenre() {
    return kadrm_proxyJNI.SearchFilter_genre_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    kadrm_proxyJNI.SearchFilter_language_set(swigCPtr, this, value);
  }

  public String getLanguage() {
    return kadrm_proxyJNI.SearchFilter_language_get(swigCPtr, this);
  }

  public void setRating(String value) {
    kadrm_proxyJNI.SearchFilter_rating_set(swigCPtr, this, value);
  }

  public String getRating() {
    return kadrm_proxyJNI.SearchFilter_rating_get(swigCPtr, this);
  }

  public void setContentId(String value) {
    kadrm_proxyJNI.SearchFilter_contentId_set(swigCPtr, this, value);
  }

  public String getContentId() {
    return kadrm_proxyJNI.SearchFilter_contentId_get(swigCPtr, this);
  }

  public void setSeasonId(int value) {
    kadrm_proxyJNI.SearchFilter_seasonId_set(swigCPtr, this, value);
  }

  public int getSeasonId() {
    return kadrm_proxyJNI.SearchFilter_seasonId_get(swigCPtr, this);
  }

  public void setTvshowSeriesId(String value) {
    kadrm_proxyJNI.SearchFilter_tvshowSeriesId_set(swigCPtr, this, value);
  }

  public String getTvshowSeriesId() {
    return kadrm_proxyJNI.SearchFilter_tvshowSeriesId_get(swigCPtr, this);
  }

  public void setLimit(int value) {
    kadrm_proxyJNI.SearchFilter_limit_set(swigCPtr, this, value);
  }

  public int getLimit() {
    return kadrm_proxyJNI.SearchFilter_limit_get(swigCPtr, this);
  }

  public SearchFilter(MediaType type, String id) {
    // type is dereferenced for its integer, so a null type throws NullPointerException before any
    // record is created.
    this(kadrm_proxyJNI.new_SearchFilter__SWIG_0(type.swigValue(), id), true);
  }

  public SearchFilter(MediaType type) {
    this(kadrm_proxyJNI.new_SearchFilter__SWIG_1(type.swigValue()), true);
  }
}
