package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class PathConstants {
	public static final byte[] tempSuffix = new byte[] {};
	public static final byte[] fileMode = new byte[] {};
}
