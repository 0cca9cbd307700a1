package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class DirectDownloadLogKeys {
	static final byte[] NETWORK = new byte[0];
}
