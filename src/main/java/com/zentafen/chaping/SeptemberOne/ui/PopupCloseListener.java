package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;

/** Takes the popup off the screen and forgets the item offered in its mode. */
final class PopupCloseListener implements View.OnClickListener {
	final PopupView popup;
	final Context context;
	final int mode;

	PopupCloseListener(PopupView popup, Context context, int mode) {
		this.popup = popup;
		this.context = context;
		this.mode = mode;
	}

	public final void onClick(View v) {
		ViewGroup parent = (ViewGroup) popup.getParent();
		if (parent != null) {
			parent.removeView(popup);
		}
		AdDispatcher.getInstance(context).clear(mode);
	}
}
