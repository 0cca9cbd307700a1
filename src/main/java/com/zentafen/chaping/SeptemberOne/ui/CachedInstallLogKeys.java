package com.zentafen.chaping.SeptemberOne.ui;

/** Hidden strings: kept empty (nothing is decoded or guessed). */
final class CachedInstallLogKeys {
	static final byte[] NETWORK = new byte[0];
}
