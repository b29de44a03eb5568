/*
 * Writes a red PNG into the cache, opens the resize editor on it, opens the FILTER tool from the
 * editor's menu, and checks the preset thumbnails and the photo after MONO is picked. The main
 * looper is idled after each step so work posted to it is done before views are read.
 */
package com.pelvitix.menu.filter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.resize.Quick_ResizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The resize editor's FILTER tool: thumbnails show each preset, a pick filters the photo. */
@RunWith(RobolectricTestRunner.class)
public class FilterMenuTest {
	private static final int FILTER = 7; // position in Quick's menu

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Measures, lays out and draws a view at a fixed size, so an adapter view can be checked
	 * without being attached to its list.
	 */
	private static Bitmap draw(View v, int w, int h) {
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/**
	 * Channels within 12 levels of each other count as grey, leaving room for rounding in
	 * filtering and scaling.
	 */
	private static boolean grey(int c) {
		return Math.abs(Color.red(c) - Color.green(c)) < 12 && Math.abs(Color.green(c) - Color.blue(c)) < 12;
	}

	@Test
	public void monoPickTurnsTheRedPhotoGrey() throws Exception {
		Bitmap red = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.rgb(220, 30, 30));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
		// PNG is lossless, so the file decodes back to the same red.
		try (FileOutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Quick_ResizeActivity editor = Robolectric.buildActivity(Quick_ResizeActivity.class,
				new Intent().setData(Uri.fromFile(file))).setup().get();
		idle();
		((AdapterView<?>) editor.findViewById(R.id.resize_menu_content).findViewById(R.id.editor_menu_list))
				.performItemClick(null, FILTER, FILTER);
		idle();
		AdapterView<?> list = (AdapterView<?>) editor.findViewById(R.id.filter_menu_list);
		// thumbnail 0 is the photo as it is, thumbnail 1 (MONO) is grey
		int plain = draw(list.getAdapter().getView(0, null, list), 60, 60).getPixel(30, 30);
		int mono = draw(list.getAdapter().getView(1, null, list), 60, 60).getPixel(30, 30);
		// The plain thumbnail stays strongly red.
		assertTrue(Color.red(plain) > 150 && Color.green(plain) < 80);
		// The MONO thumbnail is grey but not black.
		assertTrue(grey(mono) && Color.red(mono) > 30);

		// Position 1 is MONO, the same preset as the grey thumbnail.
		list.performItemClick(null, 1, 1);
		idle();
		View photo = editor.findViewById(R.id.resize_view);
		// Draws the photo view at its laid-out size and reads its centre pixel.
		int shown = draw(photo, photo.getWidth(), photo.getHeight()).getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		assertTrue(grey(shown));
	}
}
