package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class ColorKeys {
	static final byte[] TEXT_COLOR = new byte[0];
}
