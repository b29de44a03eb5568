/*
 * Builds an ImageFilter from its class by reflection and prints the stack trace when construction
 * fails.
 */
package com.pelvitix.filter.factory;

import android.content.Context;

import com.pelvitix.filter.base.ImageFilter;

public class FilterFactory {

    // Returns null when the filter class cannot be instantiated.
    public static ImageFilter createFilter(Context context, Class<? extends ImageFilter> cls) {
        ImageFilter filter = null;
        try {
            // newInstance needs an accessible no-argument constructor, and any exception it raises
            // is caught below.
            filter = cls.newInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

}
