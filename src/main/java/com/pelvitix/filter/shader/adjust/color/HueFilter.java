/*
 * Rotates hues with one colour matrix built from the cosine and sine of the angle around a
 * luminance axis weighted 0.213, 0.715 and 0.072. At 0 degrees the rows reduce to the identity.
 */
package com.pelvitix.filter.shader.adjust.color;

import android.graphics.ColorMatrix;

import com.pelvitix.filter.base.ImageFilter;

/** Turns every hue by an angle in degrees, keeping the luminance; 0 leaves the image as it is. */
public class HueFilter extends ImageFilter {

    private float hue = 0f;

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        // At 180 degrees, cos is -1 and sin is about 0, so the red row becomes about -0.574, 1.43,
        // 0.144.
        double r = Math.toRadians(hue);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // The alpha row and all offsets are zero, so alpha passes through unchanged.
        return new ColorMatrix(new float[] {
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0 });
    }
}
