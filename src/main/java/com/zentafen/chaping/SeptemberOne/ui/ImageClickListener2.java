package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the ad image counts as a click on the ad. */
final class ImageClickListener2 implements View.OnClickListener {
	final AdOverlayView overlay;

	ImageClickListener2(AdOverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		AdOverlayView.onAdClicked(overlay, v);
	}
}
