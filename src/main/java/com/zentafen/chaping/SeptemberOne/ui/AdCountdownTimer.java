package com.zentafen.chaping.SeptemberOne.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.zentafen.chaping.SeptemberOne.resources.Strings;

/** Counts the seconds left down in the overlay's status text, then shows its close button. */
final class AdCountdownTimer extends CountDownTimer {
	private final AdOverlayView overlay;

	AdCountdownTimer(AdOverlayView overlay, long millis) {
		super(millis, 1000);
		this.overlay = overlay;
	}

	@Override
	public void onTick(long millisLeft) {
		overlay.setStatusText(String.valueOf((millisLeft + 999) / 1000));
	}

	@Override
	public void onFinish() {
		overlay.setStatusText(Strings.AD_STATUS);
		overlay.closeButton.setVisibility(View.VISIBLE);
	}
}
