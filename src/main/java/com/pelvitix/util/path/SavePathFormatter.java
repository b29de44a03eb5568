package com.pelvitix.util.path;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns a picked photo's key into a Uri, and a saved image's Uri into the path shown to the user.
 */
public class SavePathFormatter {

	/** A key that is already a Uri ("content:", "file:") is parsed; a file path becomes a file Uri. */
	public static Uri getUri(Context context, String key) {
		if (key.startsWith("content:") || key.startsWith("file:")) {
			return Uri.parse(key);
		}
		return Uri.fromFile(new File(key));
	}

	/** The file path of a file Uri; any other Uri as written. */
	public static String format(Uri uri) {
		if (uri == null) {
			return "";
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return uri.toString();
	}
}
