/*
 * On a click, hides the overlay's panel and sets the shared Dimens state for the overlay's context
 * back to idle.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

import com.zentafen.chaping.SeptemberOne.resources.Dimens;

final class OverlayCloseListener implements View.OnClickListener {
	final OverlayView overlay;

	OverlayCloseListener(OverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		overlay.panel.setVisibility(View.GONE);

		Dimens.setState(overlay.context,
				Dimens.STATE_IDLE);
	}
}
