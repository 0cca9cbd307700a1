package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the ribbon reports and dispatches the item. */
final class RibbonClickListener implements View.OnClickListener {
	final PopupView popup;

	RibbonClickListener(PopupView popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		PopupView.reportClick(popup, v);
	}
}
