package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class TimeLabels {
	public static final byte[] finished = new byte[] {};
}
