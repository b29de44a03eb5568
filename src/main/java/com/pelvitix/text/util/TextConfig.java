package com.pelvitix.text.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Look of the free text: size, fill and outline colours. init reads the display density.
 */
public class TextConfig {

	/** Text size in px (32 sp once init has run). */
	public static float textSize = 64f;
	public static int textColor = Color.WHITE;
	public static int strokeColor = Color.BLACK;
	/** Outline width in px. */
	public static float strokeWidth = 4f;

	public static void init(Context context) {
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
				context.getResources().getDisplayMetrics());
		strokeWidth = Math.max(2f, textSize / 12f);
	}
}
