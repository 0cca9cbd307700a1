package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class TrackStrings {
	static final byte[] CLICK_PREFIX = new byte[0];
}
