package com.pelvitix.filter.shader.adjust;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** Washes the image out: lifts the blacks and flattens toward grey. 0 leaves it as it is. */
public class FadeFilter extends ImageFilter {

    private float fade = 0f;

    public void setFade(float fade) {
        this.fade = fade;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float a = fade * 0.5f;
        float s = 1 - a;
        float t = a * 160f;
        return new ColorMatrix(new float[] {
                s, 0, 0, 0, t,
                0, s, 0, 0, t,
                0, 0, s, 0, t,
                0, 0, 0, 1, 0 });
    }
}
