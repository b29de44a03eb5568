/*
 * Runs the photo picker against a test media provider: before each test ten small PNGs are written
 * into two folders under a temporary directory and listed as rows, and Photos answers queries for
 * the media authority from those rows. Tests start the picker in multi mode, with pickmode "more"
 * and maxcount 9, or in single mode, then check the grid, the folder list, the cap, removing from
 * the picked strip, confirming, the empty confirm warning, the single tap result and the system
 * gallery and camera buttons. Thumbnails arrive from other threads, so two tests poll by sleeping
 * and idling the main looper. The @After hook drives any started picker to destroy.
 */
package com.pelvitix.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The photo picker as the home screen starts it (multi mode) and in single mode. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
	/**
	 * JUnit creates the folder before each test and deletes it after.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Ten photos: seven in "Camera", then three in "Screens". */
	static final List<String[]> rows = new ArrayList<String[]>();

	/** The tests' media provider: answers the requested columns from rows. */
	public static class Photos extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The order matches each row's layout: id, file path, bucket id, bucket name.
			String[] names = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
			// The cursor has only the requested columns, in the caller's order; a requested column
			// not in names stays null.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					for (int j = 0; j < names.length; j++) {
						// Maps each requested column to the row entry with the same name.
						if (names[j].equals(projection[i])) values[i] = row[j];
					}
				}
				cursor.addRow(values);
			}
			return cursor;
		}
		/**
		 * Only query answers data; the other operations return null or 0.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}

	@Before
	public void photos() throws Exception {
		// The list is static, so the previous test's rows are cleared first.
		rows.clear();
		for (int i = 0; i < 10; i++) {
			// Photos 0 to 6 go to Camera and 7 to 9 to Screens.
			String folder = i < 7 ? "Camera" : "Screens";
			File dir = new File(tmp.getRoot(), folder);
			dir.mkdirs();
			File file = new File(dir, "p" + i + ".png");
			FileOutputStream out = new FileOutputStream(file);
			// Blank 40×30 images; only their being decodable matters.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Ids run from 1, and bucket id and name are both the folder name.
			rows.add(new String[]{String.valueOf(i + 1), file.getPath(), folder, folder});
		}
		// Registers Photos under MediaStore.AUTHORITY, so media queries made by the picker reach
		// it.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
	}

	private ActivityController<com.belnofen.gallery.PickActivity> started;

	/** Leaves the picker as a user does, so the shared thumbnail loader's queue is cleared for the next test. */
	@After
	public void leave() {
		// Skipped when no picker was started.
		if (started != null) started.pause().stop().destroy();
	}

	private PickActivity start(boolean more) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.belnofen.gallery.PickActivity.class);
		if (more) {
			intent.putExtra("pickmode", "more");
			// The cap the multi pick test runs into.
			intent.putExtra("maxcount", 9);
		}
		started = Robolectric.buildActivity(com.belnofen.gallery.PickActivity.class, intent).setup();
		PickActivity activity = started.get();
		// Runs work posted to the main looper during setup, such as the first grid fill.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void tapPhoto(PickActivity picker, int position) {
		picker.photoGrid.performItemClick(null, position, position);
	}

	private View confirmButton(PickActivity picker) {
		// The confirm button is the second child of the strip's parent.
		return ((ViewGroup) picker.pickedView.getParent()).getChildAt(1);
	}

	@Test
	public void multiPickGridFoldersCapDeleteAndConfirm() throws Exception {
		PickActivity picker = start(true);
		GridView grid = picker.findViewById(R.id.pick_photogrid_gridView);
		assertEquals(10, grid.getAdapter().getCount());

		// thumbnails arrive from the loader's threads
		ImageView cell = (ImageView) grid.getChildAt(0);
		// Up to 100 rounds of 50 ms, about five seconds, for the first thumbnail.
		for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(cell.getDrawable());

		// folder list: row 0 all, then one row per folder
		ListView dirs = picker.findViewById(R.id.pick_photodir_listview);
		picker.findViewById(R.id.pick_showdir).performClick();
		assertEquals(View.VISIBLE, dirs.getVisibility());
		// Three rows: all photos, then Camera and Screens.
		assertEquals(3, dirs.getAdapter().getCount());
		// Row 2 is Screens with its three photos; choosing it hides the list.
		dirs.performItemClick(null, 2, 2);
		assertEquals(View.INVISIBLE, dirs.getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		picker.findViewById(R.id.pick_showdir).performClick();
		// Row 0 shows all ten again.
		dirs.performItemClick(null, 0, 0);
		assertEquals(10, grid.getAdapter().getCount());

		// the tenth pick is beyond maxcount 9
		for (int i = 0; i < 10; i++) tapPhoto(picker, i);
		assertEquals(9, picker.pickedView.getCount());
		assertEquals("MAX", picker.countText.getText().toString());

		// removing the first strip cell
		View firstCell = ((ViewGroup) picker.pickedView.getChildAt(0)).getChildAt(0);
		firstCell.findViewById(R.id.delete_icon).performClick();
		assertEquals(8, picker.pickedView.getCount());
		// Below the cap the counter shows the number again.
		assertEquals("8", picker.countText.getText().toString());

		confirmButton(picker).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		ArrayList<String> uris = shadowOf(picker).getResultIntent().getStringArrayListExtra("uris");
		assertEquals(8, uris.size());
		// Photo 0 was removed, so the first returned Uri is photo 1's file.
		assertEquals(Uri.fromFile(new File(rows.get(1)[1])).toString(), uris.get(0));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void unreadablePhotoDoesNotStopTheOtherThumbnails() throws Exception {
		// the first photo is still listed but its file is gone, so its decode fails
		new File(rows.get(0)[1]).delete();
		PickActivity picker = start(true);
		GridView grid = picker.findViewById(R.id.pick_photogrid_gridView);
		// Cell 1 is the photo after the failing one; its drawable is read again each round in case
		// the cell is given a new one.
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable();
		for (int i = 0; i < 100 && shown.getBitmap() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			shown = (BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable();
		}
		assertNotNull(shown.getBitmap());
	}

	@Test
	public void emptyConfirmWarnsAndStays() {
		PickActivity picker = start(true);
		confirmButton(picker).performClick();
		// The warning comes from a string resource, and the picker stays open.
		assertEquals(picker.getString(R.string.warning_no_picked), ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void singleModeReturnsTheTappedPhoto() {
		PickActivity picker = start(false);
		tapPhoto(picker, 3);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Single mode returns the photo as the result's data Uri, not as a "uris" list.
		assertEquals(Uri.fromFile(new File(rows.get(3)[1])), shadowOf(picker).getResultIntent().getData());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void galleryButtonPickJoinsTheStrip() {
		PickActivity picker = start(true);
		picker.findViewById(R.id.pick_syspick_gallery).performClick();
		Intent pick = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Feeds back a result holding photo 5's file Uri, as if it were picked in the system
		// gallery.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(rows.get(5)[1]))));
		assertEquals(1, picker.pickedView.getCount());
		assertEquals("1", picker.countText.getText().toString());

		picker.findViewById(R.id.pick_syspick_camera).performClick();
		// The camera button starts an image capture.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivity().getAction());
	}
}
