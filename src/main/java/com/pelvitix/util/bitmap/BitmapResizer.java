package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

public class BitmapResizer {

	/**
	 * A new bitmap scaled to fit inside maxWidth x maxHeight, keeping the aspect ratio (a 800x600
	 * photo in 400x400 bounds gives 400x300). The source is left as it is.
	 */
	public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
		if (BitmapUtils.isInvalid(bitmap)) {
			return null;
		}
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap result = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (result == bitmap) {
			result = bitmap.copy(bitmap.getConfig(), true);
		}
		return result;
	}
}
