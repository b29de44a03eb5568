package com.pelvitix.filter.shader.adjust;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** 0 is grey, 1 leaves the image as it is, above 1 makes the colours stronger. */
public class SaturationFilter extends ImageFilter {

    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(saturation);
        return m;
    }
}
