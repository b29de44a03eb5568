package com.pelvitix.filter.shader.adjust.color;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/**
 * Warmth (-1..1) moves the colours toward orange (more red, less blue) or toward blue; tint
 * (-1..1) moves them toward magenta (less green) or toward green. 0 and 0 leave the image as it is.
 */
public class WarmthTintFilter extends ImageFilter {

    private float warmth = 0f;
    private float tint = 0f;

    public void setWarmth(float warmth) {
        this.warmth = warmth;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float w = warmth * 40f;
        float t = tint * 40f;
        return new ColorMatrix(new float[] {
                1, 0, 0, 0, w + t / 2,
                0, 1, 0, 0, -t,
                0, 0, 1, 0, -w + t / 2,
                0, 0, 0, 1, 0 });
    }
}
