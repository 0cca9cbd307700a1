package com.zentafen.chaping.SeptemberOne.device;

import android.content.Context;
import android.graphics.Bitmap;

import com.zentafen.chaping.SeptemberOne.resources.Dimens;

/** Screen size, and bitmaps scaled to a size (a null bitmap, as BitmapResources may give, stays null). */
public final class DisplayUtils {
	public static int getScreenWidth(Context context) {
		return Dimens.screenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return Dimens.screenHeight(context);
	}

	public static Bitmap scale(Bitmap bitmap, float width, float height) {
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
	}
}
