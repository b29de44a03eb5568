package com.pelvitix.util.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size of the screen (the app's display area). */
public class ScreenUtils {

	/** Width in pixels. */
	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	/** Height in pixels. */
	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	/** Width in dp. */
	public static int getScreenWidthDp(Context context) {
		DisplayMetrics dm = metrics(context);
		return (int) (dm.widthPixels / dm.density);
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
