/*
 * Handles the download prompt's skip button: hides the action panel, shows the status text, starts
 * a thread that reports the clicked view's tag, then asks the shared dispatcher to clear the ad at
 * the position fixed when the listener was built.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.resources.StringCodec;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

/** The download prompt's second button: reports its tag and forgets the ad offered at the position. */
final class SkipButtonListener implements View.OnClickListener {
	final AdOverlayView overlay;
	final Context context;
	final int position;

	SkipButtonListener(AdOverlayView overlay, Context context, int position) {
		this.overlay = overlay;
		this.context = context;
		this.position = position;
	}

	public final void onClick(View v) {
		overlay.actionPanel.setVisibility(View.GONE);
		overlay.setStatusText(Strings.AD_STATUS);
		// The view's tag must be an Integer, or the cast throws before anything is reported or
		// cleared.
		new Thread(new ReportTask(context, StringCodec.decode(ClickReportKeys.PREFIX) + (Integer) v.getTag())).start();
		AdDispatcher.getInstance(context).clear(position);
	}
}
