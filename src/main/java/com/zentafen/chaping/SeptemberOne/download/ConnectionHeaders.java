package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class ConnectionHeaders {
	public static final byte[] offsetSuffix = new byte[] {};
	public static final byte[] offsetHeader = new byte[] {};
	public static final byte[] freshHeader = new byte[] {};
	public static final byte[] freshValue = new byte[] {};
}
