package com.pelvitix.util.share.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.pelvitix.util.path.SavePathFormatter;

/**
 * Puts the image's address (its file path) on the clipboard, to paste elsewhere.
 */
public class ShareAction {

	public static void perform(Context context, Uri uri) {
		String path = SavePathFormatter.format(uri);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("image", path));
		Toast.makeText(context, "Copied: " + path, Toast.LENGTH_SHORT).show();
	}
}
