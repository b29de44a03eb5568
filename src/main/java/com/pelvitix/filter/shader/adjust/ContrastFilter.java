package com.pelvitix.filter.shader.adjust;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** Scales the distance of each channel from mid grey; 1 leaves the image as it is. */
public class ContrastFilter extends ImageFilter {

    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float c = contrast;
        float t = 128f * (1 - c);
        return new ColorMatrix(new float[] {
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0 });
    }
}
