/*
 * Maps each FilterType to a FilterGroup of adjust filters with fixed values, using one small
 * helper per filter kind. A null type and NOFILTER get the identity ImageFilter. Order within a
 * group matters, because the filters run in add order: SEPIA greys the image first and then warms
 * it, so the colour shift lands on a neutral image.
 */
package com.pelvitix.filter.config.factory;

import android.content.Context;

import com.pelvitix.filter.base.FilterGroup;
import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.shader.adjust.ContrastFilter;
import com.pelvitix.filter.shader.adjust.FadeFilter;
import com.pelvitix.filter.shader.adjust.SaturationFilter;
import com.pelvitix.filter.shader.adjust.color.WarmthTintFilter;
import com.pelvitix.filter.shader.adjust.light.BrightnessFilter;
import com.pelvitix.filter.shader.adjust.light.GammaFilter;
import com.pelvitix.filter.shader.vignette.VignetteFilter;

/** Builds each preset filter as a combination of the adjust filters. */
public class FilterPresets {

    public static ImageFilter create(Context context, FilterType type) {
        // Switching on a null enum would throw, so null is handled here first.
        if (type == null) {
            return new ImageFilter();
        }
        switch (type) {
            case MONO:
                return new FilterGroup().add(saturation(0f));
            case SEPIA:
                // Warmth 0.9 and tint 0.1 become matrix offsets of 36 and 4: red +38, green -4,
                // blue -34 on the grey image.
                return new FilterGroup().add(saturation(0f)).add(warmthTint(0.9f, 0.1f));
            case VINTAGE:
                // Fade 0.4 gives a scale of 0.8 and an offset of 32, so black rises to 32 and
                // white drops to about 236.
                return new FilterGroup().add(saturation(0.6f)).add(warmthTint(0.5f, 0f)).add(fade(0.4f));
            case WARM:
                return new FilterGroup().add(warmthTint(0.7f, 0f));
            case COOL:
                return new FilterGroup().add(warmthTint(-0.7f, 0f));
            case VIVID:
                return new FilterGroup().add(saturation(1.6f)).add(contrast(1.15f));
            case FADED:
                return new FilterGroup().add(fade(0.6f)).add(saturation(0.8f));
            case DRAMA:
                // Gamma 1.2 darkens the mid tones, for example grey 128 becomes about 112.
                // Vignette 0.5 gives an edge alpha of 127.
                return new FilterGroup().add(contrast(1.4f)).add(gamma(1.2f)).add(vignette(0.5f));
            case NOIR:
                // Brightness -0.05 subtracts 12.75 from each channel after the contrast stretch.
                return new FilterGroup().add(saturation(0f)).add(contrast(1.5f)).add(brightness(-0.05f));
            case LOMO:
                return new FilterGroup().add(saturation(1.3f)).add(contrast(1.2f)).add(vignette(0.8f));
            case NOFILTER:
            default:
                return new ImageFilter();
        }
    }

    /**
     * Each helper makes a new filter, so presets and repeated calls never share a filter instance.
     */
    private static ImageFilter saturation(float v) {
        SaturationFilter f = new SaturationFilter();
        f.setSaturation(v);
        return f;
    }

    private static ImageFilter contrast(float v) {
        ContrastFilter f = new ContrastFilter();
        f.setContrast(v);
        return f;
    }

    private static ImageFilter brightness(float v) {
        BrightnessFilter f = new BrightnessFilter();
        f.setBrightness(v);
        return f;
    }

    private static ImageFilter gamma(float v) {
        GammaFilter f = new GammaFilter();
        f.setGamma(v);
        return f;
    }

    private static ImageFilter fade(float v) {
        FadeFilter f = new FadeFilter();
        f.setFade(v);
        return f;
    }

    private static ImageFilter warmthTint(float warmth, float tint) {
        WarmthTintFilter f = new WarmthTintFilter();
        f.setWarmth(warmth);
        f.setTint(tint);
        return f;
    }

    private static ImageFilter vignette(float v) {
        VignetteFilter f = new VignetteFilter();
        f.setVignette(v);
        return f;
    }
}
