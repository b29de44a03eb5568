package com.pelvitix.util.media.storage.sdcard;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Files in the app's own folder of the external storage (Android/data/&lt;package&gt;/cache), where
 * the camera and picker results are written.
 */
public class SDCard {

	/** The app's folder, created when missing. */
	public static File getFolder(String packageName) {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + packageName + "/cache");
		folder.mkdirs();
		return folder;
	}

	/** The file of this name in the app's folder (the folder is created, the file is not). */
	public static File getFile(String packageName, String name) {
		return new File(getFolder(packageName), name);
	}

	/** The Uri of getFile(packageName, name). */
	public static Uri getUri(String packageName, String name) {
		return Uri.fromFile(getFile(packageName, name));
	}
}
