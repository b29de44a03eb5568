package com.pelvitix.filter.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The identity filter and the base of every filter. apply turns a bitmap into a new one: the
 * linear part of a filter is a ColorMatrix drawn with a Canvas, the rest runs per pixel in process.
 */
public class ImageFilter {

    public ImageFilter() {
    }

    /** Returns a new ARGB_8888 bitmap holding src through this filter; src is left untouched. */
    public Bitmap apply(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = getColorMatrix();
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        canvas.drawBitmap(src, 0, 0, paint);
        process(out, canvas);
        return out;
    }

    /** The linear part of the filter, or null when it has none. */
    protected ColorMatrix getColorMatrix() {
        return null;
    }

    /** The non-linear part, run on the result after the matrix. */
    protected void process(Bitmap out, Canvas canvas) {
    }

    /** Runs mapPixel over every pixel, one row at a time. */
    protected void mapPixels(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bmp.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                row[x] = mapPixel(row[x]);
            }
            bmp.setPixels(row, 0, w, 0, y, w, 1);
        }
    }

    /** One pixel for mapPixels; the identity here. */
    protected int mapPixel(int argb) {
        return argb;
    }

    protected static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) (v + 0.5f));
    }

    /** Rec. 709 luminance of a pixel, 0 to 1. */
    protected static float luminance(int argb) {
        return (0.2126f * ((argb >> 16) & 0xff) + 0.7152f * ((argb >> 8) & 0xff)
                + 0.0722f * (argb & 0xff)) / 255f;
    }
}
