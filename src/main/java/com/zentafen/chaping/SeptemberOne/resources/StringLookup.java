package com.zentafen.chaping.SeptemberOne.resources;

import java.nio.charset.StandardCharsets;

/**
 * Reads the SDK's string tables. Nothing is decoded: the given bytes come back as UTF-8 text, and
 * expand returns its argument unchanged.
 */
public final class StringLookup {
	public static String decode(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static String lookup(byte[] bytes) {
		return decode(bytes);
	}

	public static String get(byte[] bytes) {
		return decode(bytes);
	}

	public static byte[] expand(byte[] data) {
		return data;
	}
}
