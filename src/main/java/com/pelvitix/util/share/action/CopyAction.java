/*
 * Copies the bytes behind the Uri, unchanged, through the writer given to
 * BaseActivity.savePicture, then toasts the path of the returned file, or "Not saved" when it
 * returns null.
 */
package com.pelvitix.util.share.action;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.pelvitix.util.activity.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a copy of the image into the public pictures folder, where gallery apps show it.
 */
public class CopyAction {

	public static void perform(final Context context, final Uri uri) {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = BaseActivity.savePicture(context, folder, new BaseActivity.PictureWriter() {
			@Override
			public boolean write(OutputStream out) throws Exception {
				// try-with-resources closes the input even when a read or write throws; the
				// exception then propagates out of write.
				try (InputStream in = context.getContentResolver().openInputStream(uri)) {
					byte[] buffer = new byte[8192];
					int n;
					// Copies in 8 KB chunks until read reports the end of the stream.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				}
				return true;
			}
		});
		Toast.makeText(context, file != null ? "Saved: " + file.getAbsolutePath() : "Not saved", Toast.LENGTH_SHORT).show();
	}
}
