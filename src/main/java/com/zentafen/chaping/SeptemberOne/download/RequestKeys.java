package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class RequestKeys {
	public static final byte[] offsetHeader = new byte[] {};
}
