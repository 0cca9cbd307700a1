/*
 * Handles the download prompt's open button: hides the action panel, shows the status text,
 * reports the clicked view's tag on a new thread, then hands the overlay's ad and position to the
 * shared dispatcher.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import android.content.Context;
import android.view.View;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.resources.StringCodec;
import com.zentafen.chaping.SeptemberOne.resources.Strings;

/** The download prompt's first button: reports its tag and dispatches the ad anyway. */
final class OpenButtonListener implements View.OnClickListener {
	final AdOverlayView overlay;
	final Context context;

	OpenButtonListener(AdOverlayView overlay, Context context) {
		this.overlay = overlay;
		this.context = context;
	}

	public final void onClick(View v) {
		overlay.actionPanel.setVisibility(View.GONE);
		overlay.setStatusText(Strings.AD_STATUS);
		// The view's tag must be an Integer or the cast throws; the report runs on its own thread,
		// so the click does not wait for it.
		new Thread(new ReportTask(context, StringCodec.decode(ClickReportKeys.PREFIX) + (Integer) v.getTag())).start();
		AdDispatcher.getInstance(context).dispatch(overlay.displayPosition, overlay.adInfo);
	}
}
