package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class LabelIds {
	static final byte[] NAME = new byte[0];
	static final byte[] NAME_COLOR = new byte[0];
	static final byte[] INFO = new byte[0];
	static final byte[] INFO_COLOR = new byte[0];
	static final byte[] SIZE_UNIT = new byte[0];
	static final byte[] SIZE_COLOR = new byte[0];
	static final byte[] CLOSE_TEXT = new byte[0];
}
