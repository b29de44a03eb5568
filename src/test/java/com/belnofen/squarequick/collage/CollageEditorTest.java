package com.belnofen.squarequick.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnofen.background.BackgroundMenu;
import com.belnofen.squarequick.collage.editor.CollageMenuPanel;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.share.ShareActivity;
import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.grid.PhotoGridLayout;
import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.collage.menu.TouchMenuView;
import com.pelvitix.effect.menu.leak.LeakMenu;
import com.pelvitix.menu.color.ColorMenu;
import com.pelvitix.menu.effect.BlurMenu;
import com.pelvitix.menu.effect.PaddingMenu;
import com.pelvitix.menu.frame.FrameMenu;
import com.pelvitix.menu.grid.CollageTemplate;
import com.pelvitix.menu.grid.GridMenu;
import com.pelvitix.menu.image.ImageMenu;
import com.pelvitix.menu.ratio.RatioMenu;
import com.pelvitix.menu.sticker.StickerPickActivity;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.text.editor.banner.BannerEditor;
import com.pelvitix.text.editor.banner.BannerTextDragLayout;
import com.pelvitix.text.editor.giddy.GiddyEditorView;
import com.pelvitix.text.editor.text.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {

	private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835,
			0xFF8E24AA, 0xFF00ACC1, 0xFFFB8C00, 0xFF6D4C41, 0xFF3949AB};

	private Quick_CollageActivity activity;

	/** Starts the editor as the picker does, with n PNG photos: colour i, a black band on the top left half. */
	private Quick_CollageActivity start(int n) throws Exception {
		ArrayList<String> uris = new ArrayList<>();
		File dir = new File(System.getProperty("java.io.tmpdir"), "collage-test");
		dir.mkdirs();
		for (int i = 0; i < n; i++) {
			Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
			b.eraseColor(COLORS[i]);
			for (int x = 0; x < 30; x++) {
				for (int y = 0; y < 8; y++) {
					b.setPixel(x, y, Color.BLACK);
				}
			}
			File f = new File(dir, "photo" + i + ".png");
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			uris.add(Uri.fromFile(f).toString());
		}
		Intent intent = new Intent(Intent.ACTION_VIEW).putStringArrayListExtra("uris", uris);
		activity = Robolectric.buildActivity(Quick_CollageActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private void settle() {
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		}
	}

	private View collage() {
		return activity.findViewById(R.id.collage_view);
	}

	private PhotoGridLayout grid() {
		return ((com.pelvitix.collageeditor.CollageLayout) collage()).getPhotoGridLayout();
	}

	private static Bitmap render(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	private static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/** Photo i shows in the centre of cell i of the given template. */
	private static void assertLaidOut(Bitmap shot, CollageLayout template, int n) {
		assertEquals(n, template.getCells().size());
		for (int i = 0; i < n; i++) {
			RectF r = template.getCells().get(i).getRects().get(0);
			int c = shot.getPixel((int) (r.centerX() * shot.getWidth()), (int) (r.centerY() * shot.getHeight()));
			assertTrue("cell " + i + " of " + n + ": " + Integer.toHexString(c), near(COLORS[i], c));
		}
	}

	private <T extends View> T find(ViewGroup parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildAt(i))) {
				return type.cast(parent.getChildAt(i));
			}
		}
		return null;
	}

	private ViewGroup mainContent() {
		return (ViewGroup) activity.findViewById(R.id.collage_main_content);
	}

	private ViewGroup subMenus() {
		return (ViewGroup) activity.findViewById(R.id.collage_menu_sub_content);
	}

	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	private static AdapterView<?> list(View menu, int id) {
		return (AdapterView<?>) menu.findViewById(id);
	}

	private void panel(int position) {
		tap(list(find(mainContent(), CollageMenuPanel.class), R.id.editor_menu_list), position);
		settle();
	}

	/** A finger down at (x, y), moved down by dy, up (dy 0: a tap). */
	private void touch(View v, float x, float y, float dy) {
		long t = System.currentTimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
		settle();
	}

	private static View shown(View v, Class<?> type) {
		if (v.getVisibility() != View.VISIBLE || type.isInstance(v)) {
			return v.getVisibility() == View.VISIBLE ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void opensEachPhotoCountInItsFirstTemplateWithTheStripAndMenu() throws Exception {
		for (int n = 2; n <= 9; n++) {
			start(n);
			assertEquals(n, grid().getChildCount());
			assertLaidOut(render(collage()), (CollageLayout) new CollageTemplate(activity, n).getItem(0), n);

			GridMenu strip = find(mainContent(), GridMenu.class);
			assertEquals(View.VISIBLE, strip.getVisibility());
			AdapterView<?> templates = (AdapterView<?>) strip.findViewById(R.id.grid_menu_list);
			assertEquals(new CollageTemplate(activity, n).getCount(), templates.getAdapter().getCount());
			CollageMenuPanel panel = find(mainContent(), CollageMenuPanel.class);
			assertEquals(5, ((AdapterView<?>) panel.findViewById(R.id.editor_menu_list)).getAdapter().getCount());
		}
	}

	@Test
	public void aTemplatePickLaysThePhotosOutAnew() throws Exception {
		start(3);
		AdapterView<?> templates = (AdapterView<?>) find(mainContent(), GridMenu.class).findViewById(R.id.grid_menu_list);
		tap(templates, 2);
		settle();
		// a second tap on the shown template keeps one set of cells
		tap(templates, 2);
		settle();
		assertEquals(3, grid().getChildCount());
		assertEquals(3, ((com.pelvitix.collageeditor.CollageLayout) collage()).getPhotoCells().size());
		CollageTemplate set = new CollageTemplate(activity, 3);
		assertLaidOut(render(collage()), (CollageLayout) set.getItem(2), 3);
	}

	@Test
	public void templateCellsOverlapOnlyAsInsetsOverAWholeCanvasCell() {
		RectF whole = new RectF(0, 0, 1, 1);
		for (int n = 2; n <= 9; n++) {
			CollageTemplate set = new CollageTemplate(RuntimeEnvironment.getApplication(), n);
			for (int t = 0; t < set.getCount(); t++) {
				CollageLayout template = (CollageLayout) set.getItem(t);
				for (int i = 0; i < template.getCells().size(); i++) {
					for (int j = 0; j < i; j++) {
						RectF a = template.getCells().get(i).getRects().get(0);
						RectF overlap = new RectF(template.getCells().get(j).getRects().get(0));
						boolean inset = a.equals(whole) || overlap.equals(whole);
						assertFalse(n + "/" + t + ": cells " + j + ", " + i, !inset && overlap.intersect(a) && overlap.width() * overlap.height() > 1e-4f);
					}
				}
			}
		}
	}

	@Test
	public void paddingSlidersShrinkTheGridAndSpaceTheCells() throws Exception {
		start(2);
		Bitmap before = render(collage());
		int x = before.getWidth() - 12, y = before.getHeight() / 2;
		// photo 1 starts inside the 10 px start spacing
		assertTrue(near(COLORS[1], before.getPixel(x, y)));
		assertFalse(near(COLORS[1], before.getPixel(x + 5, y)));
		int gridWidth = grid().getWidth();

		panel(2);
		PaddingMenu padding = find(subMenus(), PaddingMenu.class);
		assertNotNull(padding);
		// it fits below the menu panel, not under it
		assertTrue(subMenus().getTop() >= find(mainContent(), CollageMenuPanel.class).getBottom());
		((SeekBar) padding.findViewById(R.id.padding_menu_inner_seek)).setProgress(100);
		settle();
		assertFalse(near(COLORS[1], render(collage()).getPixel(x, y)));

		((SeekBar) padding.findViewById(R.id.padding_menu_outer_seek)).setProgress(100);
		settle();
		assertEquals((int) (gridWidth * 0.7f), grid().getWidth(), 1);
	}

	@Test
	public void aTapOnAPhotoOpensTheTouchMenuWhoseEveryEntryChangesThatPhoto() throws Exception {
		start(2);
		PhotoCell cell = (PhotoCell) grid().getChildAt(0);
		touch(cell.photoView, 5, 5, 0);
		TouchMenuView menu = find(subMenus(), TouchMenuView.class);
		AdapterView<?> entries = list(menu, R.id.touch_menu_list);
		// inside, fill, rotate right/left, flip h/v, zoom in/out, align top/bottom/left/right/centre, move x4
		assertEquals(17, entries.getAdapter().getCount());
		Bitmap other = render(grid().getChildAt(1));
		for (int i = 0; i < 17; i++) {
			// fill, then zoom in: the photo overflows the cell on every side (and for centre, off it)
			tap(entries, 1);
			tap(entries, 6);
			if (i == 12) {
				tap(entries, 10);
			}
			Bitmap before = render(cell);
			tap(entries, i);
			assertFalse("entry " + i, render(cell).sameAs(before));
		}
		assertTrue(render(grid().getChildAt(1)).sameAs(other));
		// centre undoes an align to the left: the zoomed photo is where fill and zoom put it
		tap(entries, 1);
		tap(entries, 6);
		Bitmap centred = render(cell);
		tap(entries, 10);
		tap(entries, 12);
		assertTrue(render(cell).sameAs(centred));
		menu.findViewById(R.id.touch_menu_back).performClick();
		assertEquals(0, subMenus().getChildCount());
	}

	@Test
	public void backgroundPicksChangeWhatShowsAroundThePhotos() throws Exception {
		start(2);
		panel(1);
		AdapterView<?> fills = list(find(subMenus(), BackgroundMenu.class), R.id.background_menu_list);
		ArrayList<Bitmap> shots = new ArrayList<>();
		// black, white, self blur, self mosaic, double blur, the first image
		for (int i = 0; i < 6; i++) {
			tap(fills, i);
			settle();
			Bitmap shot = render(collage());
			for (Bitmap other : shots) {
				assertFalse("pick " + i, shot.sameAs(other));
			}
			shots.add(shot);
		}
		assertTrue(near(Color.BLACK, shots.get(0).getPixel(2, 2)));
		assertTrue(near(Color.WHITE, shots.get(1).getPixel(2, 2)));
		assertTrue(near(COLORS[0], shots.get(2).getPixel(2, shots.get(2).getHeight() / 2)));
	}

	@Test
	public void snapBannerIsAddedMovedReopenedAndDeletedByEmptyText() throws Exception {
		start(2);
		ViewGroup textRoot = (ViewGroup) activity.findViewById(R.id.text_root);
		panel(4);
		((EditText) find(textRoot, BannerEditor.class).findViewById(R.id.snap_editor_edittext)).setText("Hi");
		find(textRoot, BannerEditor.class).findViewById(R.id.snap_editor_tool_finish).performClick();
		settle();
		assertNull(find(textRoot, BannerEditor.class));
		BannerTextDragLayout snaps = ((com.pelvitix.collageeditor.CollageLayout) collage()).getSnapContent();
		assertEquals(1, snaps.getSnapCount());
		TextView banner = (TextView) snaps.getChildAt(0);
		assertEquals("Hi", banner.getText().toString());

		int top = banner.getTop();
		touch(snaps, 20, top + 10, 30);
		assertEquals(top + 30, banner.getTop(), 2);

		touch(snaps, 20, banner.getTop() + 10, 0);
		BannerEditor editor = find(textRoot, BannerEditor.class);
		assertEquals("Hi", editor.getText().toString());
		editor.getText().clear();
		editor.findViewById(R.id.snap_editor_tool_finish).performClick();
		settle();
		assertEquals(0, snaps.getSnapCount());
	}

	@Test
	public void eachBaseToolOpensItsMenuAndAPickThereChangesTheCollage() throws Exception {
		start(2);
		Quick_CollageActivity.MenuListener handler = activity.new MenuListener();
		// SCROLL keeps a dragged photo over its cell; FREE lets it leave
		PhotoCell cell = (PhotoCell) grid().getChildAt(0);
		for (MenuType mode : new MenuType[] {MenuType.SCROLL, MenuType.FREE}) {
			handler.onMenuSelected(mode);
			touch(cell.photoView, 5, 5, 2 * cell.getHeight());
			Bitmap shot = render(cell);
			assertEquals(mode.toString(), mode == MenuType.SCROLL, near(COLORS[0], shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2)));
		}
		// each tool, what it shows, the control a pick goes through
		Object[][] tools = {{MenuType.RATIO, RatioMenu.class, R.id.ratio_menu_list}, {MenuType.COLOR, ColorMenu.class, R.id.color_menu_gallery},
				{MenuType.BLUR, BlurMenu.class, R.id.blur_menu_seek}, {MenuType.FRAME, FrameMenu.class, R.id.frame_menu_list},
				{MenuType.LAYER_IMAGE, ImageMenu.class, R.id.image_menu_list}, {MenuType.LEAK, LeakMenu.class, R.id.leak_menu_list},
				{MenuType.TAG, GiddyEditorView.class, R.id.giddy_editor_setting_grid}, {MenuType.TEXT, TextStickerView.class, 0}};
		for (Object[] tool : tools) {
			handler.onMenuSelected((MenuType) tool[0]);
			settle();
			assertNotNull(tool[0].toString(), shown(activity.getWindow().getDecorView(), (Class<?>) tool[1]));
			Bitmap before = render(collage());
			View control = activity.findViewById((Integer) tool[2]);
			if (control instanceof Gallery) {
				((Gallery) control).setSelection(2);
			} else if (control instanceof SeekBar) {
				((SeekBar) control).setProgress(80);
				shadowOf((SeekBar) control).getOnSeekBarChangeListener().onStopTrackingTouch((SeekBar) control);
			} else if (tool[0] == MenuType.TAG) { // a preset bubble (40, in the tag grid), then done
				activity.findViewById(R.id.giddy_editor_tool_giddy).performClick();
				tap((AdapterView<?>) control, 40);
				settle();
				activity.findViewById(R.id.giddy_editor_tool_finish).performClick();
			} else if (control != null) {
				tap((AdapterView<?>) control, 2);
			} else { // TEXT: typed in the input row, then done
				ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.text_root)).getChildAt(0);
				((EditText) row.getChildAt(0)).setText("Hi");
				row.getChildAt(1).performClick();
			}
			settle();
			assertFalse(tool[0].toString(), render(collage()).sameAs(before));
		}
		// MOSAIC opens nothing: the background turns to the mosaic at once
		Bitmap before = render(collage());
		handler.onMenuSelected(MenuType.MOSAIC);
		assertFalse(render(collage()).sameAs(before));
	}

	@Test
	public void nextSavesTheCollageWithItsStickerAsAJpegAndOpensShare() throws Exception {
		start(2);
		// STICKER opens the picker; its answer is an asset path
		panel(3);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(StickerPickActivity.class.getName(), pick.getComponent().getClassName());
		String sticker = "sticker/cat1/3.png";
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("sticker", sticker));
		settle();
		Bitmap art = BitmapFactory.decodeStream(activity.getAssets().open(sticker));
		int stickerColor = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
		// the sticker's colour must differ from what it covers, or the saved picture could not show it
		assertFalse(near(COLORS[0], stickerColor) || near(COLORS[1], stickerColor) || near(Color.WHITE, stickerColor));

		shadowOf(activity).clearNextStartedActivities(); // the storage request made at start
		activity.findViewById(R.id.collage_next).performClick();
		Intent share = null;
		for (int i = 0; i < 100 && share == null; i++) {
			Thread.sleep(50);
			settle();
			share = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(share);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		File file = new File(share.getData().getPath());
		byte[] head = new byte[2];
		FileInputStream in = new FileInputStream(file);
		in.read(head);
		in.close();
		assertEquals((byte) 0xFF, head[0]);
		assertEquals((byte) 0xD8, head[1]);

		Bitmap saved = BitmapFactory.decodeByteArray(Files.readAllBytes(file.toPath()), 0, (int) file.length());
		int maxSize = ((com.pelvitix.util.app.MoreApplication) activity.getApplication()).getMaxImageSize();
		assertEquals(maxSize, Math.max(saved.getWidth(), saved.getHeight()));
		// the collage as shown (the sticker lands at random, maybe over a cell's centre)
		Bitmap screen = render(collage());
		for (float f = 0.1f; f < 1; f += 0.2f) {
			assertTrue(near(screen.getPixel((int) (f * screen.getWidth()), screen.getHeight() / 2),
					saved.getPixel((int) (f * saved.getWidth()), saved.getHeight() / 2)));
		}
		int stickerPixels = 0;
		for (int x = 0; x < saved.getWidth(); x += 2) {
			for (int y = 0; y < saved.getHeight(); y += 2) {
				stickerPixels += near(stickerColor, saved.getPixel(x, y)) ? 1 : 0;
			}
		}
		assertTrue(stickerPixels > 20);
	}
}
