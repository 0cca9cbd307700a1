package com.zentafen.chaping.SeptemberOne.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zentafen.chaping.SeptemberOne.device.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image given as bytes or as a stream, scaled to the size set (if any), in the style
 * set. Null bytes or a null stream, as BitmapResources or a missing file give, show nothing.
 */
public final class CoverView extends ImageView {
	private int width;
	private int height;

	public CoverView(Context context) {
		super(context);
	}

	public final void setStyle(CoverStyle style) {
		setScaleType(style.scaleType);
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setImage(byte[] data) {
		show(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	public final void setStream(InputStream stream) {
		show(BitmapFactory.decodeStream(stream));
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void show(Bitmap bitmap) {
		setImageBitmap(width > 0 && height > 0 ? DisplayUtils.scale(bitmap, width, height) : bitmap);
	}
}
