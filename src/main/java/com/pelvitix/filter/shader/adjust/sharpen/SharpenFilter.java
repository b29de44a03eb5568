/*
 * Sharpens with a four-neighbour Laplacian. All pixels are copied out and each channel is computed
 * from the centre and its left, right, up and down neighbours into a separate array, which is
 * written back at the end. Because of this, every result reads unsharpened neighbours.
 */
package com.pelvitix.filter.shader.adjust.sharpen;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvitix.filter.base.ImageFilter;

/**
 * Sharpens with a 3x3 kernel: each channel gains sharpness times its difference from its four
 * neighbours. 0 leaves the image as it is.
 */
public class SharpenFilter extends ImageFilter {

    private float sharpness = 0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void process(Bitmap out, Canvas canvas) {
        // A sharpness of 0 skips the two full-frame int arrays entirely.
        if (sharpness == 0f) {
            return;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] src = new int[w * h];
        out.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        float s = sharpness;
        for (int y = 0; y < h; y++) {
            // Clamped row and column indexes reuse the edge pixel as its own missing neighbour on
            // the borders.
            int up = Math.max(y - 1, 0) * w;
            int down = Math.min(y + 1, h - 1) * w;
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                int l = src[y * w + Math.max(x - 1, 0)];
                int r = src[y * w + Math.min(x + 1, w - 1)];
                int u = src[up + x];
                int d = src[down + x];
                // Alpha is carried over unchanged; only the three colour channels are sharpened.
                int px = c & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int v = (c >> shift) & 0xff;
                    int n = ((l >> shift) & 0xff) + ((r >> shift) & 0xff) + ((u >> shift) & 0xff)
                            + ((d >> shift) & 0xff);
                    // In flat areas 4v equals n, so nothing changes. With v = 100, four neighbours
                    // of 80 and s = 0.5, the result is 100 + 0.5*80 = 140.
                    px |= clamp(v + s * (4 * v - n)) << shift;
                }
                dst[y * w + x] = px;
            }
        }
        out.setPixels(dst, 0, w, 0, 0, w, h);
    }
}
