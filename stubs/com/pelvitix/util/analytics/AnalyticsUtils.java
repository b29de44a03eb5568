// Stand-in for the analytics SDK (not part of this build): records nothing outside the app.
package com.pelvitix.util.analytics;

import android.content.Context;

/** Sends and keeps nothing. */
public class AnalyticsUtils {

	public static void setPage(int page) {
		// no analytics service in this build
	}

	public static void init(Context context, String trackingId) {
		// no analytics service in this build
	}
}
