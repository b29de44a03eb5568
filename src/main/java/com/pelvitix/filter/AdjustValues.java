package com.pelvitix.filter;

/**
 * Turns a tone slider's progress (0..100) into its filter's value. Each slider's start is the
 * neutral value: 50 for brightness, contrast, exposure, gamma, saturation, tint and warmth; 0 for
 * fade, hue, highlight, shadow, sharpen and vignette.
 */
public class AdjustValues {

    /** -0.5..0.5 of full scale. */
    public static float toBrightness(int progress) {
        return (progress - 50) / 100f;
    }

    /** 0.5..1.5. */
    public static float toContrast(int progress) {
        return 0.5f + progress / 100f;
    }

    /** -2..2 stops. */
    public static float toExposure(int progress) {
        return (progress - 50) / 25f;
    }

    /** 0..1. */
    public static float toFade(int progress) {
        return progress / 100f;
    }

    /** 1/3..3. */
    public static float toGamma(int progress) {
        return (float) Math.pow(3, (progress - 50) / 50f);
    }

    /** 0 (grey)..2. */
    public static float toSaturation(int progress) {
        return progress / 50f;
    }

    /** 0..1, lightens the light tones. */
    public static float toHighlight(int progress) {
        return progress / 100f;
    }

    /** 0..1, lifts the dark tones. */
    public static float toShadow(int progress) {
        return progress / 100f;
    }

    /** 0..360 degrees. */
    public static float toHue(int progress) {
        return progress * 3.6f;
    }

    /** -1 (green)..1 (magenta). */
    public static float toTint(int progress) {
        return (progress - 50) / 50f;
    }

    /** -1 (cool)..1 (warm). */
    public static float toWarmth(int progress) {
        return (progress - 50) / 50f;
    }

    /** 0..1. */
    public static float toSharpness(int progress) {
        return progress / 100f;
    }

    /** 0..1. */
    public static float toVignette(int progress) {
        return progress / 100f;
    }
}
