package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** The status bar: reports and dispatches the ad, or asks first (see AdOverlayView.onAdClicked). */
final class StatusClickListener implements View.OnClickListener {
	final AdOverlayView overlay;

	StatusClickListener(AdOverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		AdOverlayView.onAdClicked(overlay, v);
	}
}
