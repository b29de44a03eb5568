package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

/** Hands one bitmap from a screen to the next (the editor and the effect screen). */
public class BitmapHolder {
	public static Bitmap bitmap;
}
