package com.pelvitix.filter.shader.blend;

/** Hard light blend: the overlay multiplies where dark and screens where light. */
public class HardLightBlendFilter extends BlendFilter {

    @Override
    protected float blend(float base, float top) {
        if (top <= 0.5f) {
            return 2 * base * top;
        }
        return 1 - 2 * (1 - base) * (1 - top);
    }
}
