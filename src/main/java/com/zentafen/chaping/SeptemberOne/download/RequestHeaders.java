package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class RequestHeaders {
	public static final byte[] thirdHeader = new byte[] {};
}
