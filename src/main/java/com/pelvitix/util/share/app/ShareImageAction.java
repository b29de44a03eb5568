package com.pelvitix.util.share.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the image straight to one app, named by its package.
 */
public class ShareImageAction {

	/** The image stream goes to packageName; without that app the chooser opens instead. */
	public static void share(Context context, String packageName, Uri uri) {
		Intent intent = createIntent(uri);
		intent.setPackage(packageName);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			com.pelvitix.util.share.action.ShareImageAction.perform(context, uri);
		}
	}

	/** An image/* send intent with the image as its stream, readable by the receiver. */
	public static Intent createIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}
}
