/*
 * Removes the overlay from its parent and tells AdDispatcher to clear the position it was built
 * with.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;

/** Takes the overlay off the screen and forgets the ad offered at its position. */
final class CloseButtonListener implements View.OnClickListener {
	final AdOverlayView overlay;
	final Context context;
	final int position;

	CloseButtonListener(AdOverlayView overlay, Context context, int position) {
		this.overlay = overlay;
		this.context = context;
		this.position = position;
	}

	public final void onClick(View v) {
		ViewGroup parent = (ViewGroup) overlay.getParent();
		if (parent != null) {
			parent.removeView(overlay);
		}
		// Runs even when the overlay was already detached, so the position is cleared on every
		// click.
		AdDispatcher.getInstance(context).clear(position);
	}
}
