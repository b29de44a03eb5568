package com.pelvitix.util.display;

import android.content.Context;

public class DimensUtils {

	/** dp to whole pixels, rounded (16 dp on a 3x screen gives 48). */
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
