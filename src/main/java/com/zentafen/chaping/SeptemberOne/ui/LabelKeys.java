package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class LabelKeys {
	static final byte[] LOG_MESSAGE = new byte[0];
	static final byte[] DEFAULT_LABEL = new byte[0];
}
