package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class ImageLoader {
	public static final byte[] referrerLabel = new byte[] {};
	public static final byte[] freshHeader = new byte[] {};
}
