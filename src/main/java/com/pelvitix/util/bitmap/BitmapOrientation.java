package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The rotation a decoded photo still needs (from its EXIF orientation). BitmapLoader records it
 * for each bitmap it returns; correct() applies it.
 */
public class BitmapOrientation {
	private static final Map<Bitmap, Integer> rotations = new WeakHashMap<Bitmap, Integer>();

	/** Records that the bitmap must be turned clockwise by degrees to stand upright. */
	public static synchronized void remember(Bitmap bitmap, int degrees) {
		if (bitmap != null && degrees % 360 != 0) {
			rotations.put(bitmap, degrees);
		}
	}

	/**
	 * Returns the bitmap turned upright. A bitmap without a recorded rotation comes back as it is;
	 * a turned one is a new bitmap and the old one is recycled.
	 */
	public static Bitmap correct(Bitmap bitmap) {
		Integer degrees;
		synchronized (BitmapOrientation.class) {
			degrees = bitmap == null ? null : rotations.remove(bitmap);
		}
		if (degrees == null || BitmapUtils.isInvalid(bitmap)) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
