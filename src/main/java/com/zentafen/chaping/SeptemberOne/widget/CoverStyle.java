package com.zentafen.chaping.SeptemberOne.widget;

import android.widget.ImageView;

/** How a CoverView fits its image: COVER fills the view, cropping what is over. */
public enum CoverStyle {
	COVER(ImageView.ScaleType.CENTER_CROP);

	final ImageView.ScaleType scaleType;

	CoverStyle(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}
}
