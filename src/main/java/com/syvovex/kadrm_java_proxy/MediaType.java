/*
 * Typesafe enumeration of the media types that SearchFilter stores. Only MEDIA_TYPE_ALL takes its
 * value from kadrm_proxyJNI; each of the others is numbered one after the constant before it.
 */
package com.syvovex.kadrm_java_proxy;

public final class MediaType {
  public final static MediaType MEDIA_TYPE_ALL = new MediaType("MEDIA_TYPE_ALL", kadrm_proxyJNI.MEDIA_TYPE_ALL_get());
  /**
   * Numbered from swigNext, which the previous constructor left at its own value plus one: if
   * MEDIA_TYPE_ALL were 0, MOVIES, TVSERIES and EPISODES would be 1, 2 and 3, and reordering these
   * lines renumbers them.
   */
  public final static MediaType MEDIA_TYPE_MOVIES = new MediaType("MEDIA_TYPE_MOVIES");
  public final static MediaType MEDIA_TYPE_TVSERIES = new MediaType("MEDIA_TYPE_TVSERIES");
  public final static MediaType MEDIA_TYPE_EPISODES = new MediaType("MEDIA_TYPE_EPISODES");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Looks the value up directly as an index when it matches, otherwise scans the constants; an
   * unknown value throws IllegalArgumentException.
   */
  public static MediaType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MediaType.class + " with value " + swigValue);
  }

  private MediaType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MediaType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MediaType(String swigName, MediaType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MediaType[] swigValues = { MEDIA_TYPE_ALL, MEDIA_TYPE_MOVIES, MEDIA_TYPE_TVSERIES, MEDIA_TYPE_EPISODES };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
