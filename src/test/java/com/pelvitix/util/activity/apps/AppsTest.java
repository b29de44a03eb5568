/*
 * Checks the other-apps grid in AppsActivity. After setup, the grid must never list the running
 * app's own package. A click inside a cell either starts that app or opens a store page. cellOf
 * finds a package in the grid adapter and builds its cell, and each click's resulting intent is
 * read back from the shadow activity.
 */
package com.pelvitix.util.activity.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.pelvitix.util.R;
import com.pelvitix.util.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The maker's other apps, as the home screen's "next" opens them. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

	/**
	 * Builds a fresh cell for pkg from the adapter, so clicks go through the same view the grid
	 * would show, and fails the test if no entry matches.
	 */
	private AppCellView cellOf(AppsActivity activity, String pkg) {
		GridView grid = activity.findViewById(R.id.apps_gridview);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == pkg) {
				return (AppCellView) adapter.getView(i, null, grid);
			}
		}
		throw new AssertionError(pkg + " not listed");
	}

	@Test
	public void gridLeavesItselfOutAndTapsLaunchOrOpenTheStore() {
		AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
		// Runs tasks posted to the main thread during setup before the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = activity.findViewById(R.id.apps_gridview);
		assertEquals(11, grid.getAdapter().getCount());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			assertFalse(activity.getPackageName().equals(grid.getAdapter().getItem(i)));
		}

		// not installed: its store page
		cellOf(activity, Constants.BLEND_MIX).findViewById(R.id.app_icon).performClick();
		// Takes and removes the next recorded intent, so each check reads only the one the
		// preceding click started.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Constants.BLEND_MIX, store.getData().getQueryParameter("id"));

		// installed: its start screen, the named one for the apps that have one
		PackageInfo info = new PackageInfo();
		info.packageName = Constants.PATTERNATOR;
		// Marks the package as installed before its cell is built, which turns the tap into a
		// launch instead of a store page.
		shadowOf(activity.getPackageManager()).installPackage(info);
		cellOf(activity, Constants.PATTERNATOR).findViewById(R.id.app_name).performClick();
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals(Constants.PATTERNATOR, launch.getComponent().getPackageName());
		assertEquals(Constants.PATTERNATOR_ACTIVITY, launch.getComponent().getClassName());

		cellOf(activity, Constants.IMAGE_BLUR).findViewById(R.id.app_devname).performClick();
		assertEquals("/store/apps/dev", shadowOf(activity).getNextStartedActivity().getData().getPath());
	}
}
