package com.pelvitix.filter.shader.blend;

/** Screen blend: always lightens, 1 - (1 - base)(1 - overlay). */
public class ScreenBlendFilter extends BlendFilter {

    @Override
    protected float blend(float base, float top) {
        return 1 - (1 - base) * (1 - top);
    }
}
