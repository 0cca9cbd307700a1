package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class PrepareLabels {
	public static final byte[] resumeStart = new byte[] {};
}
