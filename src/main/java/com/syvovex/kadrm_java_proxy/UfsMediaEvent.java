/*
 * Defines six media event constants in an enum-like class whose int values cross kadrm_proxyJNI
 * calls. swigToEnum maps an int back to its constant and toString gives the constant's name.
 */
package com.syvovex.kadrm_java_proxy;

public final class UfsMediaEvent {
	  /**
	   * Numbered in declaration order from 0: PLAY 0, PAUSE 1, STOP 2, END_OF_CONTENT 3, SEEK 4,
	   * ERROR 5; reordering changes the ints.
	   */
	  public final static UfsMediaEvent EVENT_PLAY = new UfsMediaEvent("EVENT_PLAY");
	  public final static UfsMediaEvent EVENT_PAUSE = new UfsMediaEvent("EVENT_PAUSE");
	  public final static UfsMediaEvent EVENT_STOP = new UfsMediaEvent("EVENT_STOP");
	  public final static UfsMediaEvent EVENT_END_OF_CONTENT = new UfsMediaEvent("EVENT_END_OF_CONTENT");
	  public final static UfsMediaEvent EVENT_SEEK = new UfsMediaEvent("EVENT_SEEK");
	  public final static UfsMediaEvent EVENT_ERROR = new UfsMediaEvent("EVENT_ERROR");

	  public final int swigValue() {
	    return swigValue;
	  }

	  @Override
	  public final String toString() {
	    return swigName;
	  }

	  public static UfsMediaEvent swigToEnum(int swigValue) {
	    // For example, 4 indexes straight to EVENT_SEEK; values outside 0 to 5 fall through the
	    // scan and throw IllegalArgumentException.
	    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];
	    for (int i = 0; i < swigValues.length; i++)
	      if (swigValues[i].swigValue == swigValue)
	        return swigValues[i];
	    throw new IllegalArgumentException("No enum " + UfsMediaEvent.class + " with value " + swigValue);
	  }

	  private UfsMediaEvent(String swigName) {
	    this.swigName = swigName;
	    this.swigValue = swigNext++;
	  }

	  private UfsMediaEvent(String swigName, int swigValue) {
	    this.swigName = swigName;
	    this.swigValue = swigValue;
	    swigNext = swigValue+1;
	  }

	  private UfsMediaEvent(String swigName, UfsMediaEvent swigEnum) {
	    this.swigName = swigName;
	    this.swigValue = swigEnum.swigValue;
	    swigNext = this.swigValue+1;
	  }

	  private static UfsMediaEvent[] swigValues = { EVENT_PLAY, EVENT_PAUSE, EVENT_STOP, EVENT_END_OF_CONTENT, EVENT_SEEK, EVENT_ERROR };
	  /**
	   * Initialized after the constants in textual order, so this reset to zero does not renumber
	   * them.
	   */
	  private static int swigNext = 0;
	  private final int swigValue;
	  private final String swigName;
	}
