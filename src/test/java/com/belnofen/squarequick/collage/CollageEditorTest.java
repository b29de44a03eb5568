package com.belnofen.squarequick.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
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
import android.widget.SeekBar;

import com.belnofen.squarequick.collage.editor.CollageMenuPanel;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.share.ShareActivity;
import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.grid.PhotoGridLayout;
import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.collage.menu.TouchMenuView;
import com.pelvitix.menu.effect.PaddingMenu;
import com.pelvitix.menu.grid.CollageTemplate;
import com.pelvitix.menu.grid.GridMenu;
import com.pelvitix.menu.sticker.StickerPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** Starts the editor as the picker does, with n PNG photos: colour i, a black band on top. */
    private Quick_CollageActivity start(int n) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        File dir = new File(System.getProperty("java.io.tmpdir"), "collage-test");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            for (int x = 0; x < 60; x++) {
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
        CollageTemplate set = new CollageTemplate(activity, 3);
        assertLaidOut(render(collage()), (CollageLayout) set.getItem(2), 3);
    }

    @Test
    public void paddingSlidersShrinkTheGridAndSpaceTheCells() throws Exception {
        start(2);
        Bitmap before = render(collage());
        // top left corner is the black band of photo 0
        assertTrue(near(Color.BLACK, before.getPixel(3, 3)));
        int gridWidth = grid().getWidth();

        CollageMenuPanel panel = find(mainContent(), CollageMenuPanel.class);
        tap((AdapterView<?>) panel.findViewById(R.id.editor_menu_list), 2);
        PaddingMenu padding = find(subMenus(), PaddingMenu.class);
        assertNotNull(padding);
        ((SeekBar) padding.findViewById(R.id.padding_menu_inner_seek)).setProgress(100);
        settle();
        assertTrue(near(Color.WHITE, render(collage()).getPixel(3, 3)));

        ((SeekBar) padding.findViewById(R.id.padding_menu_outer_seek)).setProgress(100);
        settle();
        assertEquals((int) (gridWidth * 0.7f), grid().getWidth(), 1);
    }

    @Test
    public void aTapOnAPhotoOpensTheTouchMenuAndRotateTurnsThatPhoto() throws Exception {
        start(2);
        PhotoCell cell = (PhotoCell) grid().getChildAt(0);
        Bitmap before = render(cell);

        long t = System.currentTimeMillis();
        cell.photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cell.photoView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        TouchMenuView menu = find(subMenus(), TouchMenuView.class);
        assertNotNull(menu);

        // the third entry is "rotate right"
        tap((AdapterView<?>) menu.findViewById(R.id.touch_menu_list), 2);
        settle();
        Bitmap after = render(cell);
        assertFalse(after.sameAs(before));
        // the black band no longer runs across the top of the cell
        assertTrue(near(Color.BLACK, before.getPixel(before.getWidth() / 2, 2)));
        assertFalse(near(Color.BLACK, after.getPixel(after.getWidth() / 2, 2)));
    }

    @Test
    public void nextSavesTheCollageWithItsStickerAsAJpegAndOpensShare() throws Exception {
        start(2);
        // STICKER opens the picker; its answer is an asset path
        CollageMenuPanel panel = find(mainContent(), CollageMenuPanel.class);
        tap((AdapterView<?>) panel.findViewById(R.id.editor_menu_list), 3);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPickActivity.class.getName(), pick.getComponent().getClassName());
        String sticker = "sticker/cat1/3.png";
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("sticker", sticker));
        settle();
        Bitmap art = BitmapFactory.decodeStream(activity.getAssets().open(sticker));
        int stickerColor = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        assumeFalse(near(COLORS[0], stickerColor) || near(COLORS[1], stickerColor) || near(Color.WHITE, stickerColor));

        activity.findViewById(R.id.collage_next).performClick();
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(30);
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
        assertLaidOut(saved, (CollageLayout) new CollageTemplate(activity, 2).getItem(0), 2);
        int stickerPixels = 0;
        for (int x = 0; x < saved.getWidth(); x += 2) {
            for (int y = 0; y < saved.getHeight(); y += 2) {
                stickerPixels += near(stickerColor, saved.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(stickerPixels > 20);
    }
}
