package com.pelvitix.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void hardCodedSelectedColourIdResolvesToTheAppColour() {
        assertEquals(com.belnofen.squarequick.pro.R.color.selected, ResourceIds.Color2.selected);
        assertEquals(Color.parseColor("#FF4081"),
                RuntimeEnvironment.getApplication().getColor(ResourceIds.Color2.selected));
    }
}
