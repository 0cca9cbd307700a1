package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class ColorIds {
	static final byte[] MESSAGE_COLOR = new byte[0];
	static final byte[] MESSAGE_TEXT = new byte[0];
}
