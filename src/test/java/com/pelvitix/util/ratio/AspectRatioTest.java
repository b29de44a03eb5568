package com.pelvitix.util.ratio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AspectRatioTest {

    /** Every Rw_h constant is w / h; the named ones keep their meaning for the editors. */
    @Test
    public void ratiosAreWidthOverHeight() {
        for (AspectRatio r : AspectRatio.values()) {
            String name = r.name();
            if (name.matches("R\\d+_\\d+")) {
                String[] wh = name.substring(1).split("_");
                float expected = Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]);
                assertEquals(name, expected, AspectRatioUtils.getRatio(r), 1e-6f);
            }
        }
        assertEquals(0f, AspectRatioUtils.getRatio(AspectRatio.RFREE), 0f);
        assertEquals(-1f, AspectRatioUtils.getRatio(AspectRatio.RORI), 0f);
        assertEquals(1.618f, AspectRatioUtils.getRatio(AspectRatio.RGOLDEN), 1e-3f);
    }
}
