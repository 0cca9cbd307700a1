package com.zentafen.chaping.SeptemberOne.resources;

/** The debug log under the name the overlay uses: see Debug. */
public final class LogUtils {
	public static void log(String message) {
		Debug.log(message);
	}
}
