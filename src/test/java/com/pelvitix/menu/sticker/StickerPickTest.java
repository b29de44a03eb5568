/*
 * Starts the sticker picker and checks what a grid tap returns and how the recent stickers kept in
 * preferences change. The first test preloads 50 recents, picks an emoji, checks the stored list
 * and the result, then picks the same sticker again from the Current group to check that a repeat
 * moves rather than adds. The second checks the highlight drawn behind the shown group and that
 * the Quote group's first sticker comes back as its path.
 */
package com.pelvitix.menu.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.menu.R;
import com.pelvitix.sticker.pack.CurrentStickerPack;
import com.pelvitix.util.pref.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerPickTest {

	private static StickerPickActivity start() {
		// An empty intent, with no extras.
		return Robolectric.buildActivity(StickerPickActivity.class, new Intent()).setup().get();
	}

	@Test
	public void gridTapReturnsTheAssetPathAndKeepsTheNewest50Recents() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Fills the recents up to 50, so the next new pick must drop one.
		String[] old = new String[50];
		for (int i = 0; i < 50; i++) {
			old[i] = "sticker/food/old" + i + ".png";
		}
		// Written under the key constant, but read back below under "cursticker", so this test
		// requires the constant to hold that value.
		PrefUtils.putStringArray(ctx, CurrentStickerPack.currentKey, old);

		// the grid starts on the emoji pack; pick its third sticker
		StickerPickActivity picker = start();
		((GridView) picker.findViewById(R.id.sticker_menu_grid)).performItemClick(null, 2, 2);
		ShadowActivity shadow = shadowOf(picker);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("sticker/myemoji/3.png", shadow.getResultIntent().getStringExtra("sticker"));
		assertTrue(picker.isFinishing());

		String[] stored = PrefUtils.getStringArray(ctx, "cursticker");
		assertEquals(50, stored.length);
		// The oldest, old0, is dropped and the new pick appended, so index 0 is now old1.
		assertEquals("sticker/food/old1.png", stored[0]);
		assertEquals("sticker/myemoji/3.png", stored[49]);

		// the Current group (position 0) shows the recents newest first
		StickerPickActivity again = start();
		((AdapterView<?>) again.findViewById(R.id.sticker_group_list)).performItemClick(null, 0, 0);
		GridView grid = (GridView) again.findViewById(R.id.sticker_menu_grid);
		assertEquals(50, grid.getAdapter().getCount());
		// With newest first, cell 0 is the pick just made.
		grid.performItemClick(null, 0, 0);
		assertEquals("sticker/myemoji/3.png", shadowOf(again).getResultIntent().getStringExtra("sticker"));
		// a repeat moves to the end instead of coming in twice, so no older recent drops out
		assertEquals("sticker/food/old1.png", PrefUtils.getStringArray(ctx, "cursticker")[0]);
	}

	@Test
	public void groupTapShowsThatPackAndTheQuoteListIsRead() {
		StickerPickActivity picker = start();
		AdapterView<?> groups = (AdapterView<?>) picker.findViewById(R.id.sticker_group_list);
		// the shown group (emoji) is drawn on the app's selected colour
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap strip = Bitmap.createBitmap(groups.getWidth(), groups.getHeight(), Bitmap.Config.ARGB_8888);
		groups.draw(new Canvas(strip));
		// Child 1 is the emoji group, after the Current group at 0.
		View emoji = groups.getChildAt(1);
		// Samples a pixel just inside the cell's top left corner, where the background shows.
		assertEquals(Color.parseColor("#FF4081"), strip.getPixel(emoji.getLeft() + 2, emoji.getTop() + 2));
		GridView grid = (GridView) picker.findViewById(R.id.sticker_menu_grid);
		groups.performItemClick(null, 9, 9);             // Quote: read from sticker/quote/list
		grid.performItemClick(null, 0, 0);
		// The first Quote cell returns the path ending in 1.png.
		assertEquals("sticker/quote/1.png", shadowOf(picker).getResultIntent().getStringExtra("sticker"));
	}
}
