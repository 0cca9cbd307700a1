package com.zentafen.chaping.SeptemberOne.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zentafen.chaping.SeptemberOne.model.ItemInfo;

import java.io.File;

/**
 * Sizes (dp to px, screen size), the screen state kept in SharedPreferences, saved items, and the
 * files under the ad directory on external storage.
 */
public final class Dimens {
	public static final int STATE_IDLE = 0;
	public static final int STATE_ITEM = 1;
	/** The back key shows OverlayView's panel in this state: the one recorded for an item. */
	public static final int STATE_BACK = STATE_ITEM;

	private static final String PREFS = "SeptemberOne";
	private static final String KEY_STATE = "state";
	/** Holds the key of the item saved last, whose clicks ClickRecorder counts. */
	public static final String KEY_ITEM = "item";

	private static DisplayMetrics metrics;

	/** Reads the default display's metrics (its full size in pixels). */
	public static void initMetrics(Context context) {
		metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
	}

	/** Rounds to the nearest pixel, e.g. 10dp at density 3 gives 30. */
	public static int dp(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int dpToPx(Context context, int dp) {
		return dp(context, dp);
	}

	public static int screenWidth(Context context) {
		initMetrics(context);
		return metrics.widthPixels;
	}

	public static int screenHeight(Context context) {
		initMetrics(context);
		return metrics.heightPixels;
	}

	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setState(Context context, int state) {
		prefs(context).edit().putInt(KEY_STATE, state).commit();
	}

	public static int getState(Context context) {
		return prefs(context).getInt(KEY_STATE, STATE_IDLE);
	}

	/** Keeps the item's click state and status under its key, and its key as the item saved last. */
	public static void saveItemInfo(Context context, ItemInfo item) {
		prefs(context).edit().putString(KEY_ITEM, item.key)
				.putInt(item.key + ".clickState", item.clickState)
				.putInt(item.key + ".status", item.status).commit();
	}

	/** A file in one of the directories under the ad directory. */
	public static File resolveFile(String dir, String name) {
		return new File(new File(new File(Environment.getExternalStorageDirectory(), Strings.AD_DIR), dir), name);
	}

	/** The directory an item's file is downloaded into. */
	public static String getDownloadDir(ItemInfo item) {
		return Strings.DOWNLOAD_DIR;
	}
}
