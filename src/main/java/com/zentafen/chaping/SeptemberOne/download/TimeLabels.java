package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded (see NOTES.md). */
public final class TimeLabels {
	public static final byte[] finished = new byte[] {};
}
