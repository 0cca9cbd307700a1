package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class PopupStrings {
	static final byte[] TITLE_COLOR = new byte[0];
	static final byte[] BUTTON_LABEL = new byte[0];
	static final byte[] DIVIDER_COLOR = new byte[0];
	static final byte[] DESCRIPTION_COLOR = new byte[0];
	static final byte[] RIBBON_COLOR = new byte[0];
}
