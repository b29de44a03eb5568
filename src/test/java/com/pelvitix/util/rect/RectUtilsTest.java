package com.pelvitix.util.rect;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectUtilsTest {

	@Test
	public void cropToRatioKeepsTheCentredLargestPart() {
		// wider than the ratio: the sides go
		assertEquals(new Rect(60, 10, 160, 110), RectUtils.cropToRatio(new Rect(10, 10, 210, 110), 1f));
		// taller than the ratio: top and bottom go (a 100x200 bitmap shown at 2:1)
		assertEquals(new Rect(0, 75, 100, 125), RectUtils.cropToRatio(new Rect(0, 0, 100, 200), 2f));
	}

	@Test
	public void scaleShrinksAboutTheCentre() {
		Rect source = new Rect(100, 100, 200, 300);
		assertEquals(new Rect(125, 150, 175, 250), RectUtils.scale(source, 0.5f));
		assertEquals(new Rect(100, 100, 200, 300), source);
	}
}
