package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class Tile {
	public static final byte[] managerCreated = new byte[] {};
	public static final byte[] ignoredUrl = new byte[] {};
}
