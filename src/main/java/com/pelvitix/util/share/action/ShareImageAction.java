package com.pelvitix.util.share.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers the image to every app that takes images, through the system chooser.
 */
public class ShareImageAction {

	public static void perform(Context context, Uri uri) {
		Intent chooser = Intent.createChooser(
				com.pelvitix.util.share.app.ShareImageAction.createIntent(uri), "Share");
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
