package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;

/** The banner's action dispatches its item, at the banner's code (11, as in its onTouchEvent). */
final class BannerActionListener implements View.OnClickListener {
	final MessageBanner banner;
	final Context context;

	BannerActionListener(MessageBanner banner, Context context) {
		this.banner = banner;
		this.context = context;
	}

	public final void onClick(View v) {
		AdDispatcher.getInstance(context).dispatch(11, banner.item);
	}
}
