package com.zentafen.chaping.SeptemberOne.download;

/** Hidden strings of the download stack: empty, nothing decoded. */
public final class FieldLabels {
	public static final byte[] etagHeader = new byte[] {};
	public static final byte[] urlLabel = new byte[] {};
	public static final byte[] separator = new byte[] {};
}
