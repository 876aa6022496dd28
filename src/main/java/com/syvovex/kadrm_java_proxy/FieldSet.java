/*
 * Typesafe enumeration of field sets, with every integer value read from kadrm_proxyJNI when the
 * class initializes. Each constant keeps a name for toString and a value for swigValue. swigToEnum
 * maps a value received from kadrm_proxyJNI back to its constant.
 */
package com.syvovex.kadrm_java_proxy;

public final class FieldSet {
  public final static FieldSet FIELD_SET_ID = new FieldSet("FIELD_SET_ID", kadrm_proxyJNI.FIELD_SET_ID_get());
  public final static FieldSet FIELD_SET_COMMON = new FieldSet("FIELD_SET_COMMON", kadrm_proxyJNI.FIELD_SET_COMMON_get());
  public final static FieldSet FIELD_SET_DETAILS = new FieldSet("FIELD_SET_DETAILS", kadrm_proxyJNI.FIELD_SET_DETAILS_get());
  public final static FieldSet FIELD_SET_ALL = new FieldSet("FIELD_SET_ALL", kadrm_proxyJNI.FIELD_SET_ALL_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an index first and accepts it only when the constant there holds that
   * value; for example, 2 matches swigValues[2] if FIELD_SET_DETAILS holds 2. Otherwise it scans
   * all four constants, and a value that no constant holds throws IllegalArgumentException.
   */
  public static FieldSet swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FieldSet.class + " with value " + swigValue);
  }

  private FieldSet(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private FieldSet(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FieldSet(String swigName, FieldSet swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Initialized after the constants in textual order, so it holds them rather than nulls; swigNext
   * goes back to 0 only after every constant has its value, so the values stay unchanged.
   */
  private static FieldSet[] swigValues = { FIELD_SET_ID, FIELD_SET_COMMON, FIELD_SET_DETAILS, FIELD_SET_ALL };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
