package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

/** Shows the popup's close button once the item's duration (in seconds) has passed. */
final class AutoDismissThread extends Thread {
	final PopupView popup;

	AutoDismissThread(PopupView popup) {
		this.popup = popup;
	}

	public final void run() {
		try {
			Thread.sleep(PopupView.currentItem.duration * 1000L);
		} catch (InterruptedException e) {
			return;
		}
		popup.post(new Runnable() {
			public void run() {
				popup.closeButton.setVisibility(View.VISIBLE);
			}
		});
	}
}
