package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

/** The confirm menu's negative button hides the menu. */
final class NegativeClickListener implements View.OnClickListener {
	final PopupView popup;

	NegativeClickListener(PopupView popup, Context context) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		popup.menuLayout.setVisibility(View.GONE);
	}
}
