package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class RangeHeaders {
	public static final byte[] secondHeader = new byte[] {};
	public static final byte[] secondValue = new byte[] {};
	public static final byte[] offsetPrefix = new byte[] {};
}
