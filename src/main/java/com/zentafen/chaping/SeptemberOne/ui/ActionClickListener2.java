package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** A click on the title strip counts as a click on the ad. */
final class ActionClickListener2 implements View.OnClickListener {
	final AdOverlayView overlay;

	ActionClickListener2(AdOverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		AdOverlayView.onAdClicked(overlay, v);
	}
}
