package com.shared.exit;

import android.content.Context;

import java.io.File;

/** Runs as the app's last screen closes, before the process ends. */
public class ExitHandler {

	/** Empties the app's cache folder, which holds only files for the running session. */
	public static void onAppExit(Context context) {
		delete(context.getCacheDir(), false);
	}

	private static void delete(File dir, boolean self) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f, true);
			}
		}
		if (self && dir != null) {
			dir.delete();
		}
	}
}
