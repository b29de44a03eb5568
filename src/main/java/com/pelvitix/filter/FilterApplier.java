/*
 * Builds filters and runs them on bitmaps. createFilter hands preset types to FilterPresets, and
 * createBlendFilter picks a blend subclass and gives it the overlay. Each public apply route ends
 * in the three-argument apply, which runs the filter synchronously on the calling thread and
 * passes its new bitmap to the callback.
 */
package com.pelvitix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.config.factory.FilterPresets;
import com.pelvitix.filter.config.types.BlendMode;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.shader.blend.BlendFilter;
import com.pelvitix.filter.shader.blend.HardLightBlendFilter;
import com.pelvitix.filter.shader.blend.ScreenBlendFilter;

/**
 * Runs filters on bitmaps. The work is done on the calling thread and the callback is called
 * before apply returns, with a new bitmap; the input is left untouched.
 */
public class FilterApplier {

    public static ImageFilter createFilter(Context context, FilterType type) {
        return FilterPresets.create(context, type);
    }

    public static ImageFilter createBlendFilter(Context context, BlendMode mode, Bitmap overlay) {
        // Every mode other than HARDLIGHT, null included, gets the screen blend.
        BlendFilter filter = mode == BlendMode.HARDLIGHT ? new HardLightBlendFilter() : new ScreenBlendFilter();
        filter.setOverlay(overlay);
        return filter;
    }

    public static void apply(Context context, Bitmap bitmap, FilterType type, FilterCallback callback) {
        apply(bitmap, createFilter(context, type), callback);
    }

    public static void apply(Bitmap bitmap, ImageFilter filter, FilterCallback callback) {
        // A null or recycled bitmap returns at once, and the callback is not called in that case.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // A null filter falls back to the identity ImageFilter, so the callback still gets a new
        // copy and never the input itself.
        Bitmap result = (filter != null ? filter : new ImageFilter()).apply(bitmap);
        if (callback != null) {
            callback.onFiltered(result);
        }
    }
}
