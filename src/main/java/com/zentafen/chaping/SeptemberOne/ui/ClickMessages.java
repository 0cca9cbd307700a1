package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class ClickMessages {
	static final byte[] LOG_PREFIX = new byte[0];
}
