package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

public class BitmapUtils {

	/** True when the bitmap cannot be drawn: null or recycled. */
	public static boolean isInvalid(Bitmap bitmap) {
		return bitmap == null || bitmap.isRecycled();
	}

	public static boolean isValid(Bitmap bitmap) {
		return !isInvalid(bitmap);
	}
}
