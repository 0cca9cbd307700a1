package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class Defaults {
	public static final byte[] noFile = new byte[] {};
}
