/*
 * Writes debug logs under one tag only while enabled is set; it starts true and any code may
 * change it.
 */
package com.zentafen.chaping.SeptemberOne.resources;

import android.util.Log;

/** The SDK's debug switch and log. */
public final class Debug {
	public static boolean enabled = true;

	private static final String TAG = "SeptemberOne";

	public static void log(String message) {
		if (enabled) {
			Log.d(TAG, String.valueOf(message));
		}
	}
}
