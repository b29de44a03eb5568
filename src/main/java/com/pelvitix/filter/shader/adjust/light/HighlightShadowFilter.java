package com.pelvitix.filter.shader.adjust.light;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvitix.filter.base.ImageFilter;

/**
 * Lightens (positive) or darkens (negative) the light tones by highlight and the dark tones by
 * shadow, each weighted by how light or dark the pixel is. 0 and 0 leave the image as it is.
 */
public class HighlightShadowFilter extends ImageFilter {

    private float highlight = 0f;
    private float shadow = 0f;

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    @Override
    protected void process(Bitmap out, Canvas canvas) {
        if (highlight != 0f || shadow != 0f) {
            mapPixels(out);
        }
    }

    @Override
    protected int mapPixel(int c) {
        float l = luminance(c);
        // The weight of each tone: highlights near white, shadows near black.
        float add = (highlight * l * l + shadow * (1 - l) * (1 - l)) * 128f;
        return (c & 0xff000000) | (clamp(((c >> 16) & 0xff) + add) << 16)
                | (clamp(((c >> 8) & 0xff) + add) << 8) | clamp((c & 0xff) + add);
    }
}
