package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class FileSuffixes {
	public static final byte[] discardSuffix = new byte[] {};
	public static final byte[] insertSuffix = new byte[] {};
	public static final byte[] removeSuffix = new byte[] {};
	public static final byte[] updateSuffix = new byte[] {};
}
