package com.zentafen.chaping.SeptemberOne.resources;

/** The string table reader under the name the overlay uses: see StringLookup. */
public final class StringCodec {
	public static String decode(byte[] bytes) {
		return StringLookup.decode(bytes);
	}
}
