/*
 * Handles the confirm button of OverlayView. It hides the panel and, only while the toggle is
 * checked, dispatches the static current item. It then clears slot 6 on the AdDispatcher
 * singleton, starts the home screen and stores STATE_IDLE.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;

final class HomeClickListener implements View.OnClickListener {
	final OverlayView overlay;

	/**
	 * Fixed at 6, the same value OverlayView keeps in its own position field.
	 */
	final int position;

	final Context context;

	HomeClickListener(OverlayView overlay, Context context) {
		this.overlay = overlay;
		this.context = context;
		this.position = 6;
	}

	public final void onClick(View v) {

		overlay.panel.setVisibility(View.GONE);
		// The clear and the home launch below run whether or not the dispatch happens.
		if (overlay.checked) {
			AdDispatcher.getInstance(context).dispatch(overlay.position,
					OverlayView.item);
		}

		AdDispatcher.getInstance(context).clear(position);

		Intent startMain = new Intent(Intent.ACTION_MAIN);

		// NEW_TASK lets the home intent start even when overlay.context is not an Activity.
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startMain.addCategory(Intent.CATEGORY_HOME);
		overlay.context.startActivity(startMain);
		Dimens.setState(overlay.context,
				Dimens.STATE_IDLE);

	}
}
