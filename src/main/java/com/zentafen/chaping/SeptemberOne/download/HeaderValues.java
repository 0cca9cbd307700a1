package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class HeaderValues {
	public static final byte[] thirdValue = new byte[] {};
	public static final byte[] fourthHeader = new byte[] {};
	public static final byte[] fourthValue = new byte[] {};
}
