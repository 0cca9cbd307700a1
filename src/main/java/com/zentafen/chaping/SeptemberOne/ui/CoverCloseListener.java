package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;
import android.view.ViewGroup;

/** The strip's button takes it off the screen and stops its flipping. */
final class CoverCloseListener implements View.OnClickListener {
	final CoverFlipView view;

	CoverCloseListener(CoverFlipView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		view.flipper.stopFlipping();
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}
}
