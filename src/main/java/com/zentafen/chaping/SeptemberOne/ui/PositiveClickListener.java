package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

/** The confirm menu's positive button hides the menu, then reports and dispatches the item. */
final class PositiveClickListener implements View.OnClickListener {
	final PopupView popup;

	PositiveClickListener(PopupView popup, Context context, int mode) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		popup.menuLayout.setVisibility(View.GONE);
		PopupView.reportClick(popup, v);
	}
}
