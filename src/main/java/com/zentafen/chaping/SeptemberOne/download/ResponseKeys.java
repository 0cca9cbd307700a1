package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class ResponseKeys {
	public static final byte[] resumeValue = new byte[] {};
	public static final byte[] resumeHeader = new byte[] {};
}
