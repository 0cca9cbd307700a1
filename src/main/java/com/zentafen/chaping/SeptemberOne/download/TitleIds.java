package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class TitleIds {
	public static final byte[] freshValue = new byte[] {};
}
