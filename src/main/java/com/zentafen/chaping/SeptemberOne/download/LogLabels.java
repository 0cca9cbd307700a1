package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class LogLabels {
	public static final byte[] expiredTask = new byte[] {};
	public static final byte[] separator = new byte[] {};
	public static final byte[] taskCount = new byte[] {};
}
