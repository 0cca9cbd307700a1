package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

import com.zentafen.chaping.SeptemberOne.resources.Dimens;

final class CloseClickListener2 implements View.OnClickListener {
	final OverlayView overlay;

	CloseClickListener2(OverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		overlay.panel.setVisibility(View.GONE);

		Dimens.setState(overlay.context,
				Dimens.STATE_IDLE);
	}
}
