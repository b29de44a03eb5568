package com.pelvitix.filter.shader.adjust.light;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** Multiplies the light by 2^exposure (in stops); 0 leaves the image as it is. */
public class ExposureFilter extends ImageFilter {

    private float exposure = 0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float s = (float) Math.pow(2, exposure);
        ColorMatrix m = new ColorMatrix();
        m.setScale(s, s, s, 1);
        return m;
    }
}
