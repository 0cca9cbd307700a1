package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class TextIds {
	static final byte[] CONFIRM_TEXT = new byte[0];
}
