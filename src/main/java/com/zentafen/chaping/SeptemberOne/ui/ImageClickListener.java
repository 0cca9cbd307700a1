package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the large image reports and dispatches the item. */
final class ImageClickListener implements View.OnClickListener {
	final PopupView popup;

	ImageClickListener(PopupView popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		PopupView.reportClick(popup, v);
	}
}
