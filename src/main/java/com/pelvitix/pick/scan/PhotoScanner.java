package com.pelvitix.pick.scan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelvitix.image.source.ImageSource;

/**
 * Reads the device's photos from MediaStore, newest first, and groups them by folder.
 */
public class PhotoScanner {

	/**
	 * root "." takes every photo; any other value keeps only the photos whose path starts with
	 * it. Returns null when there is no provider.
	 */
	public static PhotoScanResult scan(Context context, String root) {
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		String selection = null;
		String[] args = null;
		if (root != null && !root.equals(".")) {
			selection = MediaStore.Images.Media.DATA + " LIKE ?";
			args = new String[]{root + "%"};
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, args,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor == null) {
				return null;
			}
			PhotoScanResult result = new PhotoScanResult();
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String path = cursor.getString(1);
				result.add(cursor.getString(2), new ImageSource(id, path, cursor.getString(3)));
			}
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
