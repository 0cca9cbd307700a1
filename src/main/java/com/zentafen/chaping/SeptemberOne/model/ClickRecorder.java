package com.zentafen.chaping.SeptemberOne.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentafen.chaping.SeptemberOne.resources.Dimens;

/** Counts the clicks of the item saved last (Dimens.saveItemInfo) in SharedPreferences. */
public final class ClickRecorder {
	public final void record(Context context) {
		SharedPreferences prefs = Dimens.prefs(context);
		String key = prefs.getString(Dimens.KEY_ITEM, null) + ".clicks";
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}
