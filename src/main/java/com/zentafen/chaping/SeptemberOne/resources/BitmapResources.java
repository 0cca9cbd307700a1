/*
 * Serves images from one packed asset that is read into memory once and sliced by a fixed offset
 * table. decodeBitmap and loadSegment both fill the static data array on first use and then cut
 * out entry i. getBitmap and getDrawable cache results per entry under soft references,
 * getScaledDrawable caches per requested size, and getNinePatchDrawable builds on getBitmap.
 * Drawables get a target density worked out from the display density, which is read once and kept
 * in screenDensity. Entry numbers run from 1 to 69, since entry 0 would index offsets[-1].
 */
package com.zentafen.chaping.SeptemberOne.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zentafen.chaping.SeptemberOne.device.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public final class BitmapResources {

    /**
     * Keyed by the autoboxed entry number and holding SoftReference wrappers, so the collector may
     * clear a bitmap and the next lookup then decodes it again.
     */
    private static Map bitmapCache = new HashMap();
    /**
     * Shared by getDrawable, which uses Integer keys, and getScaledDrawable, which uses "WxH"
     * String keys, so the two kinds of key never collide.
     */
    private static Map drawableCache = new HashMap();
    private static int screenDensity = 0;

    public static Bitmap getBitmap(Context context, int i) {
        Bitmap bitmap = null;
        // The assignment inside the condition both fetches the cached bitmap and tests whether its
        // soft reference was cleared; a missing key or a cleared reference both lead to a fresh
        // decode.
        if ((!bitmapCache.containsKey(i)) || (null == (bitmap = (Bitmap) ((SoftReference) bitmapCache.get(i)).get()))) {
            bitmap = decodeBitmap(context, i);
            // A failed decode is not cached, so the next call tries again.
            if (null != bitmap) {
                bitmapCache.put(i, new SoftReference(bitmap));
            }
        }
        return bitmap;
    }

    public static Drawable getDrawable(Context context, int i) {
        Bitmap bitmap = null;
        Drawable drawable = null;
        if ((!drawableCache.containsKey(i)) || (null == (drawable = (Drawable) ((SoftReference) drawableCache.get(i)).get()))) {
            // Decodes straight from the packed data rather than through getBitmap, so the bitmap
            // itself is not added to bitmapCache.
            bitmap = decodeBitmap(context, i);
            if (null != bitmap) {
                drawable = toDrawable(context, bitmap);
                drawableCache.put(i, new SoftReference(drawable));
            }
        }
        return drawable;
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {

        // Zero means not yet measured: the first call reads the default display's metrics and
        // later calls reuse the value.
        if (screenDensity == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            screenDensity = dm.densityDpi;
        }
        // The target is density squared over 240. At 240 dpi it stays 240, at 480 dpi it becomes
        // 960, and at 160 dpi 160 × 0.667 truncates to 106.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        // Target density is scaled relative to 240 dpi
        bitmapDrawable.setTargetDensity((int) (screenDensity * (1.0f * screenDensity / 240)));

        return bitmapDrawable;
    }

    // Always uses image 23, scaled to the given size
    public static Drawable getScaledDrawable(Context context, int width, int height) {
        Bitmap bitmap = null;
        Drawable drawable = null;
        // Cached by size, apart from getDrawable(context, 23).
        String key = width + "x" + height;
        // A 320 by 480 request gives the key "320x480", so each distinct size keeps its own scaled
        // copy.
        if ((!drawableCache.containsKey(key)) || (null == (drawable = (Drawable) ((SoftReference) drawableCache.get(key)).get()))) {
            // On each cache miss the unscaled source is decoded again, because it is not kept in
            // bitmapCache.
            bitmap = decodeBitmap(context, 23);
            if (bitmap == null) {
                drawable = null;
            } else {
                drawable = toDrawable(context, DisplayUtils.scale(bitmap, width, height));
                drawableCache.put(key, new SoftReference(drawable));
            }
        }
        return drawable;
    }

    public static NinePatchDrawable getNinePatchDrawable(Context context, int i) {
        NinePatchDrawable ninepatchdrawable = null;
        try {
            // If getBitmap returns null, the next line throws a NullPointerException, which the
            // catch below turns into a null result.
            Bitmap bitmap = getBitmap(context, i);
            byte chunk[] = bitmap.getNinePatchChunk();
            // Only bitmaps carrying a valid nine-patch chunk become a NinePatchDrawable; any other
            // bitmap gives null.
            if (!NinePatch.isNinePatchChunk(chunk)) {
                ninepatchdrawable = null;
            } else {
                Rect paddingrect = new Rect();
                NinePatchInfo ninepatchinfo = NinePatchInfo.parse(chunk);
                ninepatchdrawable = new NinePatchDrawable(bitmap, chunk, ninepatchinfo.padding, null);
                ninepatchdrawable.getPadding(paddingrect);
                // Uses the same lazy density read and density-squared-over-240 target as
                // toDrawable.
                if (screenDensity == 0) {
                    DisplayMetrics dm = new DisplayMetrics();
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                    screenDensity = dm.densityDpi;
                }
                ninepatchdrawable.setTargetDensity((int) (screenDensity * (1.0F * screenDensity / 240)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ninepatchdrawable = null;
        }
        return ninepatchdrawable;
    }

    private static Bitmap decodeBitmap(Context context, final int i) {
        Bitmap bitmap = null;
        // The whole asset is loaded only once, and later calls slice the already expanded array.
        if (data == null) {
            InputStream stream = null;
            try {
                stream = context.getAssets().open(assetName);
                // The buffer is sized by the last offset, 115082 bytes, and the bytes read then
                // pass through StringLookup.expand before any slicing.
                data = new byte[offsets[offsets.length - 1]];
                stream.read(data);
                data = StringLookup.expand(data);
            } catch (OutOfMemoryError error) {
                if (Debug.enabled) {
                    error.printStackTrace();
                }

                // If the buffer cannot be allocated, data stays null and this call returns null,
                // so a later call tries the load again.
                System.gc();
                return bitmap;
            } catch (IOException exception) {
                return bitmap;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeException) {
                        if (Debug.enabled) {
                            closeException.printStackTrace();
                        }
                    }
                }

            }
        }

        // Entry i spans offsets[i - 1] to offsets[i]. Entry 1 is bytes 0 to 302, and entry 23 is
        // bytes 41309 to 45364, which is 4055 bytes. Entries 17 and 69 have zero length, and for
        // those BitmapFactory returns null.
        bitmap = BitmapFactory.decodeByteArray(data, offsets[i - 1], offsets[i] - offsets[i - 1]);

        return bitmap;
    }

    /**
     * Returns a copy of raw entry i from the same expanded data that decodeBitmap slices, or null
     * when the load fails.
     */
    public static byte[] loadSegment(Context context, final int i) {
        byte[] segment = null;
        if (data == null) {
            InputStream stream = null;
            try {
                stream = context.getAssets().open(assetName);
                data = new byte[offsets[offsets.length - 1]];
                stream.read(data);
                data = StringLookup.expand(data);
            } catch (OutOfMemoryError error) {
                if (Debug.enabled) {
                    error.printStackTrace();
                }

                System.gc();
                return segment;
            } catch (IOException exception) {
                return segment;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeException) {
                        if (Debug.enabled) {
                            closeException.printStackTrace();
                        }
                    }
                }

            }
        }

        int start = offsets[i - 1];
        segment = new byte[offsets[i] - offsets[i - 1]];

        // Copying into a new array lets callers change the segment without touching the shared
        // data.
        for (int index = 0; index < segment.length; ++index) {
            segment[index] = data[start + index];
        }

        return segment;
    }

    /**
     * Resolved once at class initialization through StringLookup.
     */
    private static String assetName = StringLookup.lookup(EncodedNames.ASSET);

    // Entry i of the packed asset spans offsets[i - 1] to offsets[i]
    private static final int[] offsets = {
            0, 302, 1122, 4033, 7049, 8176, 9303, 9603,
            11023, 12449, 12879, 13406, 22800, 23172, 23539, 24623,
            28398, 28398, 31099, 32543, 33927, 35262, 41309, 45364,
            45919, 46488, 46800, 47397, 48346, 49015, 49463, 49894,
            50047, 50672, 51122, 51576, 52126, 52677, 53370, 54061,
            56616, 58411, 65495, 72703, 73355, 74019, 75422, 77246,
            78848, 80125, 81397, 86832, 88083, 89414, 90694, 91947,
            93575, 94959, 96293, 98090, 100057, 105849, 107494, 108788,
            110145, 111584, 112920, 113903, 115082, 115082
    };

    /**
     * Null until the first successful load; after that it holds the expanded bytes shared by
     * decodeBitmap and loadSegment.
     */
    private static byte[] data = null;

}
