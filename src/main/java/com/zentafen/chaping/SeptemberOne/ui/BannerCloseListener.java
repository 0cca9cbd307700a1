/*
 * Removes the banner from its parent when the close button is clicked.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The banner's close button takes it off the screen. */
final class BannerCloseListener implements View.OnClickListener {
	final MessageBanner banner;

	BannerCloseListener(MessageBanner banner, Context context) {
		this.banner = banner;
	}

	public final void onClick(View v) {
		ViewGroup parent = (ViewGroup) banner.getParent();
		// The parent is null once the banner has already been removed, so a second click does
		// nothing.
		if (parent != null) {
			parent.removeView(banner);
		}
	}
}
