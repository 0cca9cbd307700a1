/*
 * Flips the clicked view's selected state and keeps OverlayView.checked and the drawable in step:
 * selected pairs with checked true and drawable 68, unselected pairs with false and drawable 67.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

import com.zentafen.chaping.SeptemberOne.resources.BitmapResources;

final class ToggleClickListener implements View.OnClickListener {
	final OverlayView overlay;

	ToggleClickListener(OverlayView overlay) {
		this.overlay = overlay;
	}

	public final void onClick(View v) {
		// The branch follows the view's own selected flag, not checked.
		if (v.isSelected()) {
			v.setSelected(false);
			overlay.checked = false;
			v.setBackgroundDrawable(BitmapResources.getDrawable(
					overlay.context, 67));
		} else {
			v.setSelected(true);
			overlay.checked = true;
			v.setBackgroundDrawable(BitmapResources.getDrawable(
					overlay.context, 68));
		}
	}
}
