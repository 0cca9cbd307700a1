package com.zentafen.chaping.SeptemberOne.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows the next cover for each message it gets. */
final class FlipHandler extends Handler {
	final CoverFlipView view;

	FlipHandler(CoverFlipView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.flipper.showNext();
	}
}
