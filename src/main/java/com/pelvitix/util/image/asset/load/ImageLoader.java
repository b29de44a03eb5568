package com.pelvitix.util.image.asset.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Decodes a bitmap from the app's assets ("ui/home/ig.png"). */
public class ImageLoader {

    /** The bitmap, or null when the path is missing or no image. */
    public static Bitmap load(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing left to free
                }
            }
        }
    }
}
