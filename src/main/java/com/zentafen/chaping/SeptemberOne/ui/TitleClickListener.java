package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the title strip counts as a click on the ad. */
final class TitleClickListener implements View.OnClickListener {
	final AdOverlayView overlay;

	TitleClickListener(AdOverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		AdOverlayView.onAdClicked(overlay, v);
	}
}
