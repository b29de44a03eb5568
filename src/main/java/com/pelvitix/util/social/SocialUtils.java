/*
 * Opens the Instagram page, first aimed at the Instagram app and, failing that, at any app that
 * can view the URL.
 */
package com.pelvitix.util.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class SocialUtils {
	public static final String INSTAGRAM_URL = "https://www.instagram.com/";
	public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	/** Opens Instagram: its app when installed, else the web page. */
	public static void followInstagram(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL));
		intent.setPackage(INSTAGRAM_PACKAGE);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Clearing the package lets any browser take the same URL; if none exists, the second
			// failure is ignored.
			intent.setPackage(null);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e2) {
				// no browser either
			}
		}
	}
}
