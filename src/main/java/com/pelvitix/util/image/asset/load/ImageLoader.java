package com.pelvitix.util.image.asset.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a bitmap from the app's assets ("ui/home/ig.png"). */
public class ImageLoader {

	/** The bitmap, or null when the path is missing or no image. */
	public static Bitmap load(Context context, String path) {
		try {
			return decode(context.getAssets().open(path), null);
		} catch (Exception e) {
			return null;
		}
	}

	/** Decodes the stream with the options (null: none) and closes it; null when it holds no image. */
	public static Bitmap decode(InputStream in, BitmapFactory.Options options) throws IOException {
		try (InputStream stream = in) {
			return BitmapFactory.decodeStream(stream, null, options);
		}
	}
}
