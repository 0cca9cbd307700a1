package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** The action button shows the confirm menu. */
final class ActionClickListener implements View.OnClickListener {
	final PopupView popup;

	ActionClickListener(PopupView popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		popup.menuLayout.setVisibility(View.VISIBLE);
	}
}
