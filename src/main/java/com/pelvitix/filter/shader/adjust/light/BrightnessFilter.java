package com.pelvitix.filter.shader.adjust.light;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** Adds brightness to every channel: -1 to 1 of full scale, 0 leaves the image as it is. */
public class BrightnessFilter extends ImageFilter {

    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float t = brightness * 255f;
        return new ColorMatrix(new float[] {
                1, 0, 0, 0, t,
                0, 1, 0, 0, t,
                0, 0, 1, 0, t,
                0, 0, 0, 1, 0 });
    }
}
