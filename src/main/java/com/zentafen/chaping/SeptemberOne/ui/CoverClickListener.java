package com.zentafen.chaping.SeptemberOne.ui;

import android.view.View;

import com.zentafen.chaping.SeptemberOne.AdDispatcher;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;

/** A cover's click dispatches its item (the cover's tag is its index), at the covers' code 10. */
final class CoverClickListener implements View.OnClickListener {
	final CoverFlipView view;

	CoverClickListener(CoverFlipView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		AdDispatcher.getInstance(view.context).dispatch(10, (ItemInfo) CoverFlipView.covers.get((Integer) v.getTag()));
	}
}
