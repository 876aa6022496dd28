/*
 * Wraps a playback URL record, a URL string plus a UrlType, behind a long handle. The nested
 * UrlType enumeration converts between constants and the integers that kadrm_proxyJNI stores.
 * Setters send swigValue, and getUrlType maps the stored integer back with swigToEnum. Both public
 * constructors create a new record and own it, and delete releases it once.
 */
package com.syvovex.kadrm_java_proxy;

public class PlaybackUrl {
	protected boolean swigCMemOwn;
  private long swigCPtr;

  protected PlaybackUrl(long pointer, boolean cMemOwn) {
		swigCMemOwn = cMemOwn;
		swigCPtr = pointer;
	}

	protected static long getCPtr(PlaybackUrl playbackUrl) {
		return (playbackUrl == null) ? 0 : playbackUrl.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				kadrm_proxyJNI.delete_PlaybackUrl(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public static final class UrlType {
		/**
		 * Only REMOTE_URL_NO_SPACE is read from kadrm_proxyJNI; each later constant takes the next
		 * integer, so with a first value of 0 UNDEFINED would be 4, and inserting or reordering
		 * lines shifts the values.
		 */
		public final static UrlType REMOTE_URL_NO_SPACE = new UrlType("REMOTE_URL_NO_SPACE", kadrm_proxyJNI.PlaybackUrl_REMOTE_URL_NO_SPACE_get());
		public final static UrlType REMOTE_URL_COPYRIGHT = new UrlType("REMOTE_URL_COPYRIGHT");
		public final static UrlType LOCAL_URL = new UrlType("LOCAL_URL");
		public final static UrlType LOCAL_PATH = new UrlType("LOCAL_PATH");
		public final static UrlType UNDEFINED = new UrlType("UNDEFINED");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Tries an index lookup first, then scans all five constants; an integer that none holds
		 * throws IllegalArgumentException, so getUrlType fails on a stored value outside this set.
		 */
		public static UrlType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + UrlType.class + " with value " + swigValue);
		}

		private UrlType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private UrlType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue+1;
		}

		private UrlType(String swigName, UrlType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue+1;
		}

		/**
		 * Listed after the constants so that it holds them; swigNext returns to 0 only after the
		 * numbering is done.
		 */
		private static UrlType[] swigValues = { REMOTE_URL_NO_SPACE, REMOTE_URL_COPYRIGHT, LOCAL_URL, LOCAL_PATH, UNDEFINED };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	public PlaybackUrl() {
		this(kadrm_proxyJNI.new_PlaybackUrl__SWIG_0(), true);
	}

	public PlaybackUrl(UrlType urlType, String url) {
		// urlType must be non-null, since its swigValue is read before anything is created.
		this(kadrm_proxyJNI.new_PlaybackUrl__SWIG_1(urlType.swigValue(), url), true);
	}

	public void setUrlType(UrlType value) {
		// A null value throws NullPointerException before anything is sent.
		kadrm_proxyJNI.PlaybackUrl_urlType_set(swigCPtr, this, value.swigValue());
	}

	public UrlType getUrlType() {
		return UrlType.swigToEnum(kadrm_proxyJNI.PlaybackUrl_urlType_get(swigCPtr, this));
	}

	public void setUrl(String value) {
		kadrm_proxyJNI.PlaybackUrl_url_set(swigCPtr, this, value);
	}

	public String getUrl() {
		return kadrm_proxyJNI.PlaybackUrl_url_get(swigCPtr, this);
	}
}
