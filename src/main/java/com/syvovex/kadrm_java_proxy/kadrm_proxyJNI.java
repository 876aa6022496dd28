/*
 * Declares the Java entry points into a native library for content, logging, search, key and
 * licence clients; every method is static and native, with no Java body. Constructors return a
 * long handle rather than an object. Instance operations take that handle back as their first
 * argument, together with the Java wrapper it belongs to, and each delete_ method takes the handle
 * alone. Record fields are read and written through pairs of Type_field_get and Type_field_set
 * calls, and constants through _get calls that take no arguments. Any method throws
 * UnsatisfiedLinkError if it is called before a native library exporting the matching symbol is
 * loaded into the JVM.
 */
package com.syvovex.kadrm_java_proxy;

import java.math.BigInteger;

/**
 * Has no fields, so it keeps no state between calls; each call reads or changes only what the
 * native side holds for the handle passed in.
 */
public class kadrm_proxyJNI {

  /**
   * Overloads of one native constructor get distinct suffixes (__SWIG_0, __SWIG_1, ...) because
   * each needs its own symbol. In the JNI symbol every '_' in a Java name becomes "_1". For
   * example, CClientContentSystem_reset in this class binds to
   * Java_com_syvovex_kadrm_1java_1proxy_kadrm_1proxyJNI_CClientContentSystem_1reset.
   */
  public final static native long new_CClientContentSystem__SWIG_0(long jarg1);

  /**
   * Value-taking overload: an int and four strings go to native code, and the long it returns is
   * the handle that the CClientContentSystem_ calls below expect as jarg1.
   */
  public final static native long new_CClientContentSystem__SWIG_1(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5);

  /**
   * Releases the native object behind the handle, which is passed here without its wrapper.
   */
  public final static native void delete_CClientContentSystem(long jarg1);

  /**
   * The wrapper is passed next to its handle, so the JVM keeps that object reachable for as long
   * as the native call runs; every method below that takes a handle and a wrapper follows the same
   * pairing.
   */
  public final static native void CClientContentSystem_reset(long jarg1, CClientContentSystem jarg1_);

  /**
   * The result comes back as a long, so it reaches Java only as a native handle and not as an
   * object; getContentItem and getPlaybackUrl below return the same way.
   */
  public final static native long CClientContentSystem_fetchMetadata(long jarg1, CClientContentSystem jarg1_, String jarg2);

  public final static native long CClientContentSystem_getContentItem(long jarg1, CClientContentSystem jarg1_, String jarg2);

  public final static native long CClientContentSystem_getPlaybackUrl(long jarg1, CClientContentSystem jarg1_, String jarg2, String jarg3);

  /**
   * The user data record is passed twice, as its handle jarg3 and as its wrapper jarg3_, in the
   * same pairing used for the receiver.
   */
  public final static native void CClientContentSystem_setUserData(long jarg1, CClientContentSystem jarg1_, String jarg2, long jarg3, ContentItemUserData jarg3_);

  /**
   * Progress comes back as a bare int whose scale is decided on the native side.
   */
  public final static native int CClientContentSystem_getDownloadProgress(long jarg1, CClientContentSystem jarg1_, String jarg2);

  public final static native void CClientContentSystem_deleteContentItem(long jarg1, CClientContentSystem jarg1_, String jarg2);

  public final static native void CClientContentSystem_setAppServerUrl(long jarg1, CClientContentSystem jarg1_, String jarg2);

  /**
   * A String result crosses as a Java string rather than a handle, so there is nothing for the
   * caller to release for it.
   */
  public final static native String CClientContentSystem_getAppServerUrl(long jarg1, CClientContentSystem jarg1_);

  public final static native void CClientContentSystem_purgeContentList(long jarg1, CClientContentSystem jarg1_);

  public final static native int CClientContentSystem_getPort(long jarg1, CClientContentSystem jarg1_);

  /**
   * Constant getters such as this one take no arguments and read the value from native code on
   * each call; this class holds no copy, so each read is a separate JNI call.
   */
  public final static native int PlaybackUrl_REMOTE_URL_NO_SPACE_get();

  public final static native long new_CClientLogger__SWIG_0(long jarg1);

  /**
   * The logger constructor overloads drop one trailing argument each, from four arguments in
   * SWIG_1 down to none in SWIG_5; nothing in Java supplies the arguments that are left out.
   */
  public final static native long new_CClientLogger__SWIG_1(String jarg1, String jarg2, int jarg3, boolean jarg4);

  public final static native long new_CClientLogger__SWIG_2(String jarg1, String jarg2, int jarg3);

  public final static native long new_CClientLogger__SWIG_3(String jarg1, String jarg2);

  public final static native long new_CClientLogger__SWIG_4(String jarg1);

  public final static native long new_CClientLogger__SWIG_5();

  public final static native void delete_CClientLogger(long jarg1);

  public final static native void CClientLogger_reset(long jarg1, CClientLogger jarg1_);

  /**
   * log and logLine take the same level-like int and message String, and differ only in the native
   * member they reach.
   */
  public final static native void CClientLogger_log(long jarg1, CClientLogger jarg1_, int jarg2, String jarg3);

  public final static native void CClientLogger_logLine(long jarg1, CClientLogger jarg1_, int jarg2, String jarg3);

  /**
   * These constants live only in native code; reading them through these calls keeps Java from
   * holding its own copy of the numbers.
   */
  public final static native int MEDIA_TYPE_ALL_get();

  public final static native int FIELD_SET_ID_get();

  public final static native int FIELD_SET_COMMON_get();

  public final static native int FIELD_SET_DETAILS_get();

  public final static native int FIELD_SET_ALL_get();

  /**
   * SearchFilter fields are not stored in Java: each getter and setter below reads or writes the
   * native record behind jarg1, so a change is seen through any other wrapper holding the same
   * handle.
   */
  public final static native int SearchFilter_type_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_type_set(long jarg1, SearchFilter jarg1_, int jarg2);

  public final static native String SearchFilter_title_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_title_set(long jarg1, SearchFilter jarg1_, String jarg2);

  public final static native String SearchFilter_genre_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_genre_set(long jarg1, SearchFilter jarg1_, String jarg2);

  public final static native String SearchFilter_rating_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_rating_set(long jarg1, SearchFilter jarg1_, String jarg2);

  public final static native String SearchFilter_language_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_language_set(long jarg1, SearchFilter jarg1_, String jarg2);

  /**
   * limit and seasonId cross as int, while the identifier fields after them cross as strings.
   */
  public final static native int SearchFilter_limit_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_limit_set(long jarg1, SearchFilter jarg1_, int jarg2);

  public final static native int SearchFilter_seasonId_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_seasonId_set(long jarg1, SearchFilter jarg1_, int jarg2);

  public final static native String SearchFilter_tvshowSeriesId_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_tvshowSeriesId_set(long jarg1, SearchFilter jarg1_, String jarg2);

  public final static native String SearchFilter_contentId_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_contentId_set(long jarg1, SearchFilter jarg1_, String jarg2);

  public final static native int SearchFilter_fieldSet_get(long jarg1, SearchFilter jarg1_);

  public final static native void SearchFilter_fieldSet_set(long jarg1, SearchFilter jarg1_, int jarg2);

  /**
   * The two SearchFilter constructors match in their leading int, and only SWIG_0 also takes a
   * String.
   */
  public final static native long new_SearchFilter__SWIG_0(int jarg1, String jarg2);

  public final static native long new_SearchFilter__SWIG_1(int jarg1);

  public final static native void delete_SearchFilter(long jarg1);

  public final static native long new_CKadrmBaseException(int jarg1, String jarg2);

  public final static native void delete_CKadrmBaseException(long jarg1);

  /**
   * clone returns a long handle in the same form the constructor returns, while getErrorCode and
   * what return plain values.
   */
  public final static native long CKadrmBaseException_clone(long jarg1, CKadrmBaseException jarg1_);

  public final static native int CKadrmBaseException_getErrorCode(long jarg1, CKadrmBaseException jarg1_);

  public final static native String CKadrmBaseException_what(long jarg1, CKadrmBaseException jarg1_);

  public final static native long new_CSimpleWebServer__SWIG_0(long jarg1);

  /**
   * Built from an int and two strings, the same argument shape as the LicenceServerProxy
   * constructor further down; getServerUrl then reports an address as a String.
   */
  public final static native long new_CSimpleWebServer__SWIG_1(int jarg1, String jarg2, String jarg3);

  public final static native void delete_CSimpleWebServer(long jarg1);

  public final static native void CSimpleWebServer_reset(long jarg1, CSimpleWebServer jarg1_);

  public final static native String CSimpleWebServer_getServerUrl(long jarg1, CSimpleWebServer jarg1_);

  public final static native long new_CUfsClient__SWIG_0(long jarg1);

  public final static native long new_CUfsClient__SWIG_1(String jarg1);

  public final static native void delete_CUfsClient(long jarg1);

  public final static native void CUfsClient_reset(long jarg1, CUfsClient jarg1_);

  /**
   * getKey and verifyAuthorization return long handles, while the two notify calls return nothing
   * and pass two ints after the string.
   */
  public final static native long CUfsClient_getKey(long jarg1, CUfsClient jarg1_, String jarg2, String jarg3);

  public final static native long CUfsClient_verifyAuthorization(long jarg1, CUfsClient jarg1_, String jarg2);

  public final static native void CUfsClient_notifyContentStatus(long jarg1, CUfsClient jarg1_, String jarg2, int jarg3, int jarg4);

  public final static native void CUfsClient_notifyEvent(long jarg1, CUfsClient jarg1_, String jarg2, int jarg3, int jarg4);

  public final static native int UfsAuthorizationData_status_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_status_set(long jarg1, UfsAuthorizationData jarg1_, int jarg2);

  public final static native String UfsAuthorizationData_appServerUrl_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_appServerUrl_set(long jarg1, UfsAuthorizationData jarg1_, String jarg2);

  public final static native int UfsAuthorizationData_reportRateSec_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_reportRateSec_set(long jarg1, UfsAuthorizationData jarg1_, int jarg2);

  public final static native String UfsAuthorizationData_licenceServerUrl_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_licenceServerUrl_set(long jarg1, UfsAuthorizationData jarg1_, String jarg2);

  /**
   * contentLength is exchanged as a BigInteger in both directions, so its value is not bounded by
   * the range of a Java long.
   */
  public final static native BigInteger UfsAuthorizationData_contentLength_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_contentLength_set(long jarg1, UfsAuthorizationData jarg1_, BigInteger jarg2);

  public final static native String UfsAuthorizationData_assetId_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_assetId_set(long jarg1, UfsAuthorizationData jarg1_, String jarg2);

  public final static native String UfsAuthorizationData_fileUrl_get(long jarg1, UfsAuthorizationData jarg1_);

  public final static native void UfsAuthorizationData_fileUrl_set(long jarg1, UfsAuthorizationData jarg1_, String jarg2);

  public final static native long new_UfsAuthorizationData__SWIG_0();

  /**
   * The seven-argument and six-argument constructors match except for the final String, which
   * SWIG_2 leaves out; SWIG_0 takes no arguments at all.
   */
  public final static native long new_UfsAuthorizationData__SWIG_1(int jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, String jarg7);

  public final static native long new_UfsAuthorizationData__SWIG_2(int jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6);

  public final static native void delete_UfsAuthorizationData(long jarg1);

  /**
   * SWIG_0 takes no arguments and SWIG_1 takes one long; what that long means is fixed by the
   * native constructor.
   */
  public final static native long new_VectorLtvKeyEx__SWIG_0();

  public final static native long new_VectorLtvKeyEx__SWIG_1(long jarg1);

  /**
   * size and capacity are returned as long, but get and set index with int, so positions above
   * Integer.MAX_VALUE cannot be reached through this interface even if size reports them.
   */
  public final static native long VectorLtvKeyEx_size(long jarg1, VectorLtvKeyEx jarg1_);

  public final static native long VectorLtvKeyEx_capacity(long jarg1, VectorLtvKeyEx jarg1_);

  public final static native void VectorLtvKeyEx_reserve(long jarg1, VectorLtvKeyEx jarg1_, long jarg2);

  public final static native boolean VectorLtvKeyEx_isEmpty(long jarg1, VectorLtvKeyEx jarg1_);

  public final static native void VectorLtvKeyEx_clear(long jarg1, VectorLtvKeyEx jarg1_);

  /**
   * Each element is passed as a handle plus its LtvKeyEx wrapper, the same pairing used for the
   * vector itself.
   */
  public final static native void VectorLtvKeyEx_add(long jarg1, VectorLtvKeyEx jarg1_, long jarg2, LtvKeyEx jarg2_);

  /**
   * get returns the element as a long handle, not as an LtvKeyEx object.
   */
  public final static native long VectorLtvKeyEx_get(long jarg1, VectorLtvKeyEx jarg1_, int jarg2);

  public final static native void VectorLtvKeyEx_set(long jarg1, VectorLtvKeyEx jarg1_, int jarg2, long jarg3, LtvKeyEx jarg3_);

  public final static native void delete_VectorLtvKeyEx(long jarg1);

  public final static native int UfsLtvKeyData_status_get(long jarg1, UfsLtvKeyData jarg1_);

  public final static native void UfsLtvKeyData_status_set(long jarg1, UfsLtvKeyData jarg1_, int jarg2);

  /**
   * keys_get returns a handle to the vector, and keys_set takes a handle with its wrapper, so the
   * keys cross by handle in both directions rather than as a copied Java list.
   */
  public final static native long UfsLtvKeyData_keys_get(long jarg1, UfsLtvKeyData jarg1_);

  public final static native void UfsLtvKeyData_keys_set(long jarg1, UfsLtvKeyData jarg1_, long jarg2, VectorLtvKeyEx jarg2_);

  public final static native long new_UfsLtvKeyData__SWIG_0();

  /**
   * Besides the constructor with no arguments, a single int can be supplied.
   */
  public final static native long new_UfsLtvKeyData__SWIG_1(int jarg1);

  public final static native void delete_UfsLtvKeyData(long jarg1);

  public final static native long new_ContentItemUserData();

  public final static native void delete_ContentItemUserData(long jarg1);

  /**
   * bookmark crosses as an int and isRegistered as a boolean, read from and written to the native
   * record behind the handle.
   */
  public final static native int ContentItemUserData_bookmark_get(long jarg1, ContentItemUserData jarg1_);

  public final static native void ContentItemUserData_bookmark_set(long jarg1, ContentItemUserData jarg1_, int jarg2);

  public final static native boolean ContentItemUserData_isRegistered_get(long jarg1, ContentItemUserData jarg1_);

  public final static native void ContentItemUserData_isRegistered_set(long jarg1, ContentItemUserData jarg1_, boolean jarg2);

  /**
   * Like SearchFilter, every ContentItemData field lives in the native record, so these accessors
   * never cache values in Java.
   */
  public final static native String ContentItemData_id_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_id_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_title_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_title_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_genre_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_genre_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_description_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_description_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_releaseDate_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_releaseDate_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native int ContentItemData_duration_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_duration_set(long jarg1, ContentItemData jarg1_, int jarg2);

  public final static native String ContentItemData_rating_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_rating_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_language_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_language_set(long jarg1, ContentItemData jarg1_, String jarg2);

  /**
   * fullLength crosses as a BigInteger, like contentLength above.
   */
  public final static native BigInteger ContentItemData_fullLength_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_fullLength_set(long jarg1, ContentItemData jarg1_, BigInteger jarg2);

  public final static native boolean ContentItemData_isComplete_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_isComplete_set(long jarg1, ContentItemData jarg1_, boolean jarg2);

  public final static native String ContentItemData_pathname_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_pathname_set(long jarg1, ContentItemData jarg1_, String jarg2);

  public final static native String ContentItemData_remoteUrl_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_remoteUrl_set(long jarg1, ContentItemData jarg1_, String jarg2);

  /**
   * userData is a nested record, so it comes back as a handle on get and goes in as handle plus
   * wrapper on set, unlike the scalar and string fields around it.
   */
  public final static native long ContentItemData_userData_get(long jarg1, ContentItemData jarg1_);

  public final static native void ContentItemData_userData_set(long jarg1, ContentItemData jarg1_, long jarg2, ContentItemUserData jarg2_);

  public final static native long new_ContentItemData();

  public final static native void delete_ContentItemData(long jarg1);

  /**
   * One overload takes a String and the other a single long.
   */
  public final static native long new_PortalPlatformService__SWIG_0(String jarg1);

  public final static native long new_PortalPlatformService__SWIG_1(long jarg1);

  public final static native void delete_PortalPlatformService(long jarg1);

  public final static native void PortalPlatformService_reset(long jarg1, PortalPlatformService jarg1_);

  /**
   * getContent takes a SearchFilter as handle plus wrapper and returns its whole result as one
   * String rather than a handle.
   */
  public final static native String PortalPlatformService_getContent(long jarg1, PortalPlatformService jarg1_, long jarg2, SearchFilter jarg2_);

  public final static native int PlaybackUrl_urlType_get(long jarg1, PlaybackUrl jarg1_);

  public final static native void PlaybackUrl_urlType_set(long jarg1, PlaybackUrl jarg1_, int jarg2);

  public final static native String PlaybackUrl_url_get(long jarg1, PlaybackUrl jarg1_);

  public final static native void PlaybackUrl_url_set(long jarg1, PlaybackUrl jarg1_, String jarg2);

  public final static native long new_PlaybackUrl__SWIG_0();

  /**
   * Besides the constructor with no arguments, a PlaybackUrl can be built from an int and a
   * String.
   */
  public final static native long new_PlaybackUrl__SWIG_1(int jarg1, String jarg2);

  public final static native void delete_PlaybackUrl(long jarg1);

  public final static native long new_LicenceServerProxy__SWIG_0(long jarg1);

  public final static native long new_LicenceServerProxy__SWIG_1(int jarg1, String jarg2, String jarg3);

  public final static native void delete_LicenceServerProxy(long jarg1);

  public final static native void LicenceServerProxy_reset(long jarg1, LicenceServerProxy jarg1_);

  /**
   * The local proxy URL comes back as a Java String, so nothing needs to be released for it.
   */
  public final static native String LicenceServerProxy_getLocalProxyUrl(long jarg1, LicenceServerProxy jarg1_);

  /**
   * Every LtvKeyEx field except duration crosses as a String; duration is an int.
   */
  public final static native String LtvKeyEx_title_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_title_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_releaseDate_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_releaseDate_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native int LtvKeyEx_duration_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_duration_set(long jarg1, LtvKeyEx jarg1_, int jarg2);

  public final static native String LtvKeyEx_genre_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_genre_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_description_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_description_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_rating_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_rating_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_language_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_language_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_ltvKey_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_ltvKey_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  public final static native String LtvKeyEx_thumbnail_get(long jarg1, LtvKeyEx jarg1_);

  public final static native void LtvKeyEx_thumbnail_set(long jarg1, LtvKeyEx jarg1_, String jarg2);

  /**
   * Takes no arguments, so a record starts with whatever the native constructor gives it and is
   * filled in through the setters above.
   */
  public final static native long new_LtvKeyEx();

  /**
   * Releases the native LtvKeyEx behind the handle, which is passed without its wrapper.
   */
  public final static native void delete_LtvKeyEx(long jarg1);
}
