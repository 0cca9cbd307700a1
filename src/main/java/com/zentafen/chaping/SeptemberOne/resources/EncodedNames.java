package com.zentafen.chaping.SeptemberOne.resources;

/** Hidden names: kept empty (nothing is decoded or guessed). */
public final class EncodedNames {
	public static final byte[] ASSET = new byte[0];
}
