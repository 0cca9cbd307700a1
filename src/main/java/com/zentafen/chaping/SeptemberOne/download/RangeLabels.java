package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class RangeLabels {
	public static final byte[] prefix = new byte[] {};
	public static final byte[] suffix = new byte[] {};
}
