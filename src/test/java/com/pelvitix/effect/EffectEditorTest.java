/*
 * Runs the effect editor on a solid mid-tone photo placed in BitmapHolder.bitmap before the
 * activity is built, then clicks menus, panel lists, sliders and buttons as a user would and reads
 * the result back from the same static field. Menu items are chosen with performItemClick, and
 * each panel is left with its OK button, its back button or the back key. The tests check that OK
 * bakes a change into what Next hands back, that back drops a previewed change, and that leaving
 * the screen with back reports RESULT_CANCELED and clears the holder. Because the holder is
 * static, start fills it again before every activity.
 */
package com.pelvitix.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.belnofen.effect.EffectActivity;
import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.view.GPUImageView;
import com.pelvitix.util.bitmap.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The effect editor as the resize editor starts it: the photo handed over in BitmapHolder. */
@RunWith(RobolectricTestRunner.class)
public class EffectEditorTest {
	/**
	 * A mid tone leaves room for both lightening and darkening.
	 */
	private static final int MID = Color.rgb(120, 100, 80);
	private Bitmap photo;

	/**
	 * Keeps the input in photo so tests can check whether the output is the very same object.
	 */
	private Activity start() {
		photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(MID);
		BitmapHolder.bitmap = photo;
		return Robolectric.buildActivity(EffectActivity.class).setup().get();
	}

	private static void pick(Activity a, int listId, int position) {
		((AdapterView<?>) a.findViewById(listId)).performItemClick(null, position, position);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * A full press, down then up, as the back key is delivered.
	 */
	private static void backKey(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A Brightness OK, then Next: the picture handed back. */
	private static Bitmap brightenAndNext(Activity a) {
		// Position 3 is Brightness in the effect menu.
		pick(a, R.id.effect_menu_list, 3);
		((SeekBar) a.findViewById(R.id.tone_seek)).setProgress(60);
		click(a, R.id.tone_ok);
		click(a, R.id.effect_next);
		// The output Next placed in the holder.
		return BitmapHolder.bitmap;
	}

	private static int sum(int c) {
		return Color.red(c) + Color.green(c) + Color.blue(c);
	}

	@Test
	public void sliderOkBakesAndNextHandsTheResultBack() {
		Activity a = start();
		pick(a, R.id.effect_menu_list, 3); // Brightness
		SeekBar seek = (SeekBar) a.findViewById(R.id.tone_seek);
		seek.setProgress(80);
		seek.setProgress(90);
		click(a, R.id.tone_ok);
		click(a, R.id.effect_next);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// After OK and Next the holder must hold a new bitmap, not the input object.
		assertNotSame(photo, BitmapHolder.bitmap);
		// More than 150 added to the channel sum means each channel gained over 50 levels on
		// average at slider 90.
		assertTrue(sum(BitmapHolder.bitmap.getPixel(20, 15)) > sum(MID) + 150);
	}

	@Test
	public void presetThenBorderAndLeakStackOnOk() {
		Activity a = start();
		pick(a, R.id.effect_menu_list, 0); // Filter
		pick(a, R.id.filter_menu_list, 1); // MONO
		click(a, R.id.filter_menu_ok);
		pick(a, R.id.effect_menu_list, 2); // Border
		pick(a, R.id.border_menu_list, 1); // white ring
		click(a, R.id.border_menu_ok);
		pick(a, R.id.effect_menu_list, 1); // Leak
		pick(a, R.id.leak_menu_list, 1); // orange disc
		click(a, R.id.leak_menu_ok);
		click(a, R.id.effect_next);
		Bitmap out = BitmapHolder.bitmap;
		// The white ring reaches the corner pixel.
		assertEquals(Color.WHITE, out.getPixel(0, 0));
		int centre = out.getPixel(20, 15);
		// grey from the preset, then lightened by the leak
		assertTrue(Color.red(centre) > Color.blue(centre) && sum(centre) > sum(MID) + 60);
	}

	@Test
	public void backUndoesThePreviewAndTheScreen() {
		Activity a = start();
		pick(a, R.id.effect_menu_list, 4); // Contrast
		SeekBar seek = (SeekBar) a.findViewById(R.id.tone_seek);
		seek.setProgress(90);
		seek.setProgress(100);
		click(a, R.id.tone_back);
		click(a, R.id.effect_next);
		// Back from the tone panel drops the Contrast preview, so Next hands back the very input
		// bitmap.
		assertSame(photo, BitmapHolder.bitmap);

		Activity b = start();
		pick(b, R.id.effect_menu_list, 5); // Fade
		((SeekBar) b.findViewById(R.id.tone_seek)).setProgress(60);
		click(b, R.id.tone_ok);
		// The Fade baked with OK is still thrown away when the whole screen is left with back.
		click(b, R.id.effect_back);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
		assertNull(BitmapHolder.bitmap);
	}

	@Test
	public void borderOrLeakLeftWithBackIsNotBakedByALaterToneOk() {
		// Each row holds the effect menu position of the panel, its list id and its back button
		// id.
		int[][] panels = {{2, R.id.border_menu_list, R.id.border_menu_back}, {1, R.id.leak_menu_list, R.id.leak_menu_back}};
		for (int[] p : panels) {
			Activity a = start();
			pick(a, R.id.effect_menu_list, p[0]);
			pick(a, p[1], 1);
			click(a, p[2]);
			Bitmap out = brightenAndNext(a);
			// With the border or leak dropped, the later brightness is even over the picture, so
			// corner and centre match.
			assertEquals(out.getPixel(20, 15), out.getPixel(0, 0));
		}
	}

	@Test
	public void backKeyDropsThePreviewedPresetAndBorder() {
		Activity a = start();
		pick(a, R.id.effect_menu_list, 0); // Filter
		pick(a, R.id.filter_menu_list, 1); // MONO
		backKey(a);
		pick(a, R.id.effect_menu_list, 2); // Border
		pick(a, R.id.border_menu_list, 1); // white ring
		backKey(a);
		// After both back keys the preview shows the plain base filter again, not the MONO preset.
		assertEquals(ImageFilter.class, ((GPUImageView) a.findViewById(R.id.gpuimageview)).getFilter().getClass());
		Bitmap out = brightenAndNext(a);
		int centre = out.getPixel(20, 15);
		// Corner equal to centre shows no border was baked.
		assertEquals(centre, out.getPixel(0, 0));
		// Red above blue shows the MONO grey was not baked either.
		assertTrue(Color.red(centre) > Color.blue(centre));
	}
}
