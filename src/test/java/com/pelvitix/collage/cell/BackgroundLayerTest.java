/*
 * Renders the collage background layer into bitmaps to check how its colour, image, blur choice,
 * image alpha and overlap mode combine at chosen pixels. Every check measures, lays out and draws
 * the layer again, so each result reflects all setters called before it, including an overlap set
 * before a new image.
 */
package com.pelvitix.collage.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundLayerTest {

	/**
	 * EXACTLY specs force the requested size, and the bitmap is made the same size, so pixel
	 * coordinates match the layer's.
	 */
	private static Bitmap render(View view, int w, int h) {
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(out));
		return out;
	}

	/**
	 * Stretched to 100 pixels, each of the two source pixels covers 50 columns, so x=48 and x=52
	 * lie on either side of the seam.
	 */
	private static Bitmap blackWhite() {
		Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, Color.BLACK);
		b.setPixel(1, 0, Color.WHITE);
		return b;
	}

	@Test
	public void blurredImageIsSmoothedAndMosaicKeepsItsBlocks() {
		BackgroundLayer layer = new BackgroundLayer(RuntimeEnvironment.getApplication());
		layer.setColor(Color.RED);
		// A first render with only a colour and no image set.
		render(layer, 100, 100);

		// Mosaic (no blur): hard blocks meet at the middle.
		layer.setImage(blackWhite(), false);
		Bitmap mosaic = render(layer, 100, 100);
		assertEquals(Color.BLACK, mosaic.getPixel(48, 50));
		assertEquals(Color.WHITE, mosaic.getPixel(52, 50));

		// Blur: the small copy is drawn smoothed, so the middle is grey.
		layer.setImage(blackWhite(), true);
		int middle = render(layer, 100, 100).getPixel(48, 50);
		// Smoothing across the seam gives a middle value; the wide 60 to 200 window leaves room
		// for how the two pixels are weighted.
		assertTrue(Color.red(middle) > 60 && Color.red(middle) < 200);

		// Alpha 0 hides the image and the colour shows.
		layer.setImageAlpha(0);
		assertEquals(Color.RED, render(layer, 100, 100).getPixel(48, 50));
	}

	@Test
	public void overlapBlendsTheImageWithItself() {
		BackgroundLayer layer = new BackgroundLayer(RuntimeEnvironment.getApplication());
		Bitmap grey = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		grey.eraseColor(Color.rgb(128, 128, 128));
		layer.setImage(grey, false);
		// With no overlap the grey is drawn as it is, within 2 levels for rounding.
		assertEquals(128, Color.red(render(layer, 20, 20).getPixel(10, 10)), 2);

		// 1 (screen) lightens: 1 - (1 - 0.5)^2 = 0.75.
		layer.setImageOverlap(1);
		// 0.75 of 255 is 191.25, checked within 3 levels.
		assertEquals(191, Color.red(render(layer, 20, 20).getPixel(10, 10)), 3);

		// The overlap is kept for the next image.
		layer.setImage(grey, false);
		assertEquals(191, Color.red(render(layer, 20, 20).getPixel(10, 10)), 3);
	}
}
