package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

/** A click on the item's row toggles its check box. */
final class InfoClickListener implements View.OnClickListener {
	final OverlayView overlay;

	InfoClickListener(OverlayView overlay, Context context) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		overlay.toggleButton.performClick();
	}
}
