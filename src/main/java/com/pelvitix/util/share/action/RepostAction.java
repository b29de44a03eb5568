package com.pelvitix.util.share.action;

import android.content.Context;
import android.net.Uri;

/**
 * Reposts the image to Instagram; without Instagram the chooser opens.
 */
public class RepostAction {
    public static final String INSTAGRAM = "com.instagram.android";

    public static void perform(Context context, Uri uri) {
        com.pelvitix.util.share.app.ShareImageAction.share(context, INSTAGRAM, uri);
    }
}
