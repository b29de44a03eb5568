package com.pelvitix.util.share.action;

import android.content.Context;
import android.net.Uri;

import com.pelvitix.util.social.SocialUtils;

/**
 * Reposts the image to Instagram; without Instagram the chooser opens.
 */
public class RepostAction {

	public static void perform(Context context, Uri uri) {
		com.pelvitix.util.share.app.ShareImageAction.share(context, SocialUtils.INSTAGRAM_PACKAGE, uri);
	}
}
