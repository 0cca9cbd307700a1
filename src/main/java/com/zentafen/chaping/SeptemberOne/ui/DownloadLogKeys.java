package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class DownloadLogKeys {
	static final byte[] PREFERRED_NETWORK = new byte[0];
	static final byte[] CACHED_FILE = new byte[0];
}
