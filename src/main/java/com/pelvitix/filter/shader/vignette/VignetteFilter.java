/*
 * Darkens the edges by drawing a radial gradient of translucent black over the filtered copy,
 * using the canvas that apply passes to process.
 */
package com.pelvitix.filter.shader.vignette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.pelvitix.filter.base.ImageFilter;

/** Darkens the corners with a radial gradient: 0 none, 1 black corners. */
public class VignetteFilter extends ImageFilter {

    private float vignette = 0f;

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    @Override
    protected void process(Bitmap out, Canvas canvas) {
        // Zero or negative strength draws nothing.
        if (vignette <= 0f) {
            return;
        }
        float cx = out.getWidth() / 2f;
        float cy = out.getHeight() / 2f;
        // The radius is the half-diagonal, so the gradient reaches full edge alpha exactly at the
        // corners. For 1000x800 the radius is about 640.
        float radius = (float) Math.hypot(cx, cy);
        // For example, 0.5 gives alpha 127, and values above 1 are capped at 255.
        int edge = Color.argb(Math.min(255, (int) (vignette * 255)), 0, 0, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The centre stays untouched, since colour 0 is transparent, out to 45% of the radius
        // before the darkening ramps up.
        paint.setShader(new RadialGradient(cx, cy, radius, new int[] { 0, 0, edge },
                new float[] { 0f, 0.45f, 1f }, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
    }
}
