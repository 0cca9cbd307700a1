package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the description reports and dispatches the item. */
final class TextClickListener implements View.OnClickListener {
	final PopupView popup;

	TextClickListener(PopupView popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		PopupView.reportClick(popup, v);
	}
}
