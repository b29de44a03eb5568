// Stand-in for the analytics SDK (not part of this build): records nothing outside the app.
package com.pelvitix.util.analytics;

import android.content.Context;

/** Keeps the current page number in memory; sends nothing. */
public class AnalyticsUtils {
    private static int page;

    public static void setPage(int page) {
        AnalyticsUtils.page = page;
    }

    public static void init(Context context, String trackingId) {
        // no analytics service in this build
    }
}
