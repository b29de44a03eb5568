/*
 * Lists the tone sliders; AdjustValues converts each slider's progress to its filter value.
 */
package com.pelvitix.filter.model.type;

/** The tone sliders. */
public enum AdjustType {
    Brightness,
    Contrast,
    Exposure,
    Fade,
    Gamma,
    Saturation,
    HighLight,
    Shadow,
    Hue,
    Tint,
    Warmth,
    Sharpen,
    Vignette
}
