/*
 * Receives a loaded bitmap, or null on failure, with its request's image id.
 */
package com.pelvitix.image.cache;

import android.graphics.Bitmap;

public interface ImageLoadListener
{
    void onImageLoaded(Bitmap bitmap, String imageID);
}
