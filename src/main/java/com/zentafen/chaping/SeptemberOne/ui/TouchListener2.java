package com.zentafen.chaping.SeptemberOne.ui;

import android.view.MotionEvent;

/** Handed in by the SDK's caller: decides whether AdOverlayView consumes a touch. */
public interface TouchListener2 {
	boolean handleTouch(MotionEvent event, int position);
}
