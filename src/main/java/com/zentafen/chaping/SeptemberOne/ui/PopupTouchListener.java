package com.zentafen.chaping.SeptemberOne.ui;

import android.view.MotionEvent;

/** Handed in by the SDK's caller: decides whether PopupView consumes a touch. */
public interface PopupTouchListener {
	boolean handleTouch(MotionEvent event, int mode);
}
