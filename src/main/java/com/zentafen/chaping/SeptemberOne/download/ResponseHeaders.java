package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class ResponseHeaders {
	public static final byte[] stateLabel = new byte[] {};
	public static final byte[] lengthHeader = new byte[] {};
	public static final byte[] lengthSeparator = new byte[] {};
}
