/*
 * Drives the share screen under Robolectric: the package manager is taught one app that takes
 * images, the screen is started with an image Uri as data, and each share option is tapped through
 * its grid to check the intent it starts or the toast it shows. The tap helper finds an option by
 * its key in the adapter, not by a fixed position, so the checks do not depend on the order of the
 * options. A second test starts the screen with no data and expects it to be finishing at once.
 */
package com.belnofen.squarequick.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.belnofen.squarequick.pro.R;
import com.pelvitix.util.activity.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share screen as the editors open it, with the saved image's Uri as data. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The path holds a space, and the Save toast below is expected to show it unescaped, as
	 * written here.
	 */
	private final Uri image = Uri.parse("file:///sdcard/Pictures/Photo Editor/IMG_1.jpg");

	/**
	 * Returns the next activity the screen started after the click, or null if it started none;
	 * the Save tap relies on that and ignores the return value.
	 */
	private Intent tap(ShareActivity activity, String key) {
		GridView grid = activity.findViewById(R.id.share_grid);
		ShareAdapter adapter = (ShareAdapter) grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getShareKey(i).equals(key)) {
				// The row id passed is the same as the position, and the clicked view is null.
				grid.performItemClick(null, i, i);
				// Runs work posted to the main looper by the click before the started intent is
				// read.
				shadowOf(Looper.getMainLooper()).idle();
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		// Fails with the missing key, so an option that is not offered is named in the report.
		throw new AssertionError(key + " not offered");
	}

	@Test
	public void optionsFireTheirIntents() {
		// an installed app that takes images becomes a named option
		ComponentName photos = new ComponentName("com.example.photos", "com.example.photos.Send");
		// The component is registered first and its filter after, so the shadow package manager
		// then matches ACTION_SEND image intents to this app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(photos);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("image/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException(e);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(photos, filter);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).setData(image);
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

		// "More" wraps a plain send of the image in a system chooser.
		Intent chooser = tap(activity, "More");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));

		// An installed app's key is its package name, and its intent is aimed at that package.
		Intent named = tap(activity, "com.example.photos");
		assertEquals("com.example.photos", named.getPackage());
		assertEquals(image, named.getParcelableExtra(Intent.EXTRA_STREAM));

		Intent mail = tap(activity, "Email");
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The send action stays ACTION_SEND with the image attached, while its selector carries a
		// mailto Uri.
		assertEquals("mailto", mail.getSelector().getData().getScheme());
		assertEquals(image, mail.getParcelableExtra(Intent.EXTRA_STREAM));

		Intent game = tap(activity, "Game");
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getStringExtra("url").startsWith("http"));

		// Save is checked only by its toast, which quotes the file path.
		tap(activity, "Save");
		assertEquals("Save Path:/sdcard/Pictures/Photo Editor/IMG_1.jpg", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closesWithoutAnImage() {
		// No intent data here, so the screen has no image to share.
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
		assertTrue(activity.isFinishing());
	}
}
