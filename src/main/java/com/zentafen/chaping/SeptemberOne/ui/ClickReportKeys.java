package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class ClickReportKeys {
	static final byte[] PREFIX = new byte[0];
}
