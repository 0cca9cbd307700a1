package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class TitleIds {
	static final byte[] LOG_PREFIX = new byte[0];
	static final byte[] HEADER_COLOR = new byte[0];
	static final byte[] HEADER_TEXT = new byte[0];
}
