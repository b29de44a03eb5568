package com.pelvitix.filter.callback;

import android.graphics.Bitmap;

/** Receives the filtered bitmap, a new bitmap the receiver owns. */
public interface FilterCallback {
    void onFiltered(Bitmap bitmap);
}
