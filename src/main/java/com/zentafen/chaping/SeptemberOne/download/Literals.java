package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class Literals {
	public static final byte[] firstHeader = new byte[] {};
	public static final byte[] firstValue = new byte[] {};
	public static final byte[] tempSuffix = new byte[] {};
	public static final byte[] totalLabel = new byte[] {};
	public static final byte[] suffix = new byte[] {};
}
