package com.pelvitix.util.media.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.pelvitix.util.image.asset.load.ImageLoader;

/**
 * Decodes a picked image (file or content Uri) at a reduced size for the picked strip.
 */
public class PickBitmapFactory {

	/** Decodes every sampleSize-th pixel in each direction; null when the Uri cannot be read. */
	public static Bitmap decode(Context context, Uri uri, int sampleSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			return ImageLoader.decode(context.getContentResolver().openInputStream(uri), options);
		} catch (Exception e) {
			return null;
		}
	}
}
