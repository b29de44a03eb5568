package com.pelvitix.util.xform;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

/** Blend modes of the background layers. */
public class Xforms {
	/** A light leak brightens what lies beneath. */
	public static final Xfermode LEAK = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
	/** A pattern darkens what lies beneath by its own tones. */
	public static final Xfermode PATTERN = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
}
