package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

/** Frees bitmaps; null and already freed bitmaps are skipped. */
public class BitmapRecycler {

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
