/*
 * Applies a power curve to each colour channel through a 256-entry lookup table. process rebuilds
 * the table from the current gamma, then mapPixels calls mapPixel for every pixel, keeping alpha.
 */
package com.pelvitix.filter.shader.adjust.light;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvitix.filter.base.ImageFilter;

/** out = in^gamma per channel (0..1); 1 leaves the image as it is, above 1 darkens the mid tones. */
public class GammaFilter extends ImageFilter {

    private float gamma = 1f;
    private int[] table;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void process(Bitmap out, Canvas canvas) {
        // A gamma of exactly 1 skips the pixel pass, leaving the plain copy.
        if (gamma == 1f) {
            return;
        }
        table = new int[256];
        for (int i = 0; i < 256; i++) {
            // With gamma 1.2, mid grey 128 maps to about 112, while 0 and 255 stay fixed.
            table[i] = clamp((float) Math.pow(i / 255f, gamma) * 255f);
        }
        mapPixels(out);
    }

    @Override
    protected int mapPixel(int c) {
        // mapPixel reads the table field, so it depends on process having built that table first.
        return (c & 0xff000000) | (table[(c >> 16) & 0xff] << 16) | (table[(c >> 8) & 0xff] << 8)
                | table[c & 0xff];
    }
}
