package com.pelvitix.util.loader.image.uri;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import com.pelvitix.util.bitmap.BitmapOrientation;
import com.pelvitix.util.bitmap.BitmapResizer;
import com.pelvitix.util.sdk.SdkVersion;

import java.io.InputStream;

/**
 * Decodes the image behind a Uri (content:// or file://) with its longer side at most maxSize.
 * The EXIF rotation the photo still needs is recorded in BitmapOrientation.
 */
public class BitmapLoader {

	/** The bitmap, or null when the Uri cannot be read or is no image. */
	public static Bitmap load(Context context, Uri uri, int maxSize) {
		ContentResolver resolver = context.getContentResolver();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(resolver, uri, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			// power-of-two subsampling while the image stays at least maxSize on its longer side
			int longer = Math.max(options.outWidth, options.outHeight);
			int sample = 1;
			while (longer / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			options.inMutable = true;
			Bitmap bitmap = decode(resolver, uri, options);
			if (bitmap == null) {
				return null;
			}
			if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
				Bitmap scaled = BitmapResizer.resize(bitmap, maxSize, maxSize);
				bitmap.recycle();
				bitmap = scaled;
			}
			BitmapOrientation.remember(bitmap, readRotation(resolver, uri));
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws Exception {
		InputStream in = resolver.openInputStream(uri);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** Clockwise degrees from the EXIF orientation; 0 when there is none. */
	private static int readRotation(ContentResolver resolver, Uri uri) {
		try {
			if (SdkVersion.isBelow(Build.VERSION_CODES.N)) {
				// the stream form came with API 24; before it only files can be read
				return "file".equals(uri.getScheme()) ? toDegrees(new ExifInterface(uri.getPath())) : 0;
			}
			InputStream in = resolver.openInputStream(uri);
			if (in == null) {
				return 0;
			}
			try {
				return toDegrees(new ExifInterface(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return 0;
		}
	}

	private static int toDegrees(ExifInterface exif) {
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}
}
