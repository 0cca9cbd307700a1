package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the ad image counts as a click on the ad. */
final class AdImageClickListener implements View.OnClickListener {
	final AdOverlayView overlay;

	AdImageClickListener(AdOverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		AdOverlayView.onAdClicked(overlay, v);
	}
}
