/*
 * Chains filters so each one's output feeds the next, in the order add was called. Each
 * intermediate bitmap is recycled once the following filter has produced its result.
 */
package com.pelvitix.filter.base;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Runs several filters one after another; the presets are built from it. */
public class FilterGroup extends ImageFilter {

    private final List<ImageFilter> filters = new ArrayList<ImageFilter>();

    public FilterGroup add(ImageFilter filter) {
        filters.add(filter);
        return this;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        // The copy from super.apply protects the caller's src from the recycle below. With no
        // filters added, the group returns just this copy.
        Bitmap current = super.apply(src);
        for (ImageFilter filter : filters) {
            Bitmap next = filter.apply(current);
            current.recycle();
            current = next;
        }
        return current;
    }
}
