package com.pelvitix.filter.shader.blend;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvitix.filter.base.ImageFilter;

/**
 * Blends an overlay, stretched over the whole photo, into it per pixel; the overlay's alpha sets
 * how much of the blend shows. No overlay leaves the image as it is.
 */
public abstract class BlendFilter extends ImageFilter {

    private Bitmap overlay;

    public void setOverlay(Bitmap overlay) {
        this.overlay = overlay;
    }

    /** One channel, base and overlay 0..1. */
    protected abstract float blend(float base, float top);

    @Override
    protected void process(Bitmap out, Canvas canvas) {
        if (overlay == null || overlay.isRecycled()) {
            return;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        Bitmap top = Bitmap.createScaledBitmap(overlay, w, h, true);
        int[] row = new int[w];
        int[] topRow = new int[w];
        for (int y = 0; y < h; y++) {
            out.getPixels(row, 0, w, 0, y, w, 1);
            top.getPixels(topRow, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int b = row[x];
                int t = topRow[x];
                float a = (t >>> 24) / 255f;
                if (a == 0f) {
                    continue;
                }
                int px = b & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float bc = ((b >> shift) & 0xff) / 255f;
                    float tc = ((t >> shift) & 0xff) / 255f;
                    px |= clamp((bc + (blend(bc, tc) - bc) * a) * 255f) << shift;
                }
                row[x] = px;
            }
            out.setPixels(row, 0, w, 0, y, w, 1);
        }
        if (top != overlay) {
            top.recycle();
        }
    }
}
