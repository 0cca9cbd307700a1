package com.zentafen.chaping.SeptemberOne.ui;

import android.view.MotionEvent;

/** Handed in by the SDK's caller: decides whether MessageBanner consumes a touch. */
public interface TouchListener {
	boolean handle(MotionEvent event, int code);
}
