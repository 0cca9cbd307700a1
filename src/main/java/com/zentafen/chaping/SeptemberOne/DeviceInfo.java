package com.zentafen.chaping.SeptemberOne;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
	/** The device's model, Android version and network type, for the log. */
	public static String describe(Context context) {
		return Build.MODEL + " " + Build.VERSION.RELEASE + " " + NetworkUtils.getNetworkType(context);
	}
}
