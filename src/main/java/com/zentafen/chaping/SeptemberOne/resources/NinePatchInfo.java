package com.zentafen.chaping.SeptemberOne.resources;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The padding of a nine-patch chunk as a decoded bitmap carries it (in the device's byte order). */
public final class NinePatchInfo {
	public final Rect padding = new Rect();

	/**
	 * The chunk starts with four count bytes and two div offsets; the padding follows as left,
	 * right, top and bottom.
	 */
	public static NinePatchInfo parse(byte[] chunk) {
		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
		NinePatchInfo info = new NinePatchInfo();
		buffer.position(12);
		info.padding.left = buffer.getInt();
		info.padding.right = buffer.getInt();
		info.padding.top = buffer.getInt();
		info.padding.bottom = buffer.getInt();
		return info;
	}
}
