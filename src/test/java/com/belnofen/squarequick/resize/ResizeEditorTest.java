package com.belnofen.squarequick.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.belnofen.effect.EffectActivity;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.share.ShareActivity;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.ResizeLayout;
import com.pelvitix.util.bitmap.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ResizeEditorTest {

    // Quick's menu positions: SQUARE, BACKGROUND, BORDER, OVERLAP, ...
    private static final int SQUARE = 0, BORDER = 2, OVERLAP = 3;

    /** A 300x100 photo in three vertical stripes: red, green, blue. */
    private static Uri writePhoto() throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        Canvas c = new Canvas(b);
        c.drawRect(0, 0, 100, 100, paint(Color.RED));
        c.drawRect(200, 0, 300, 100, paint(Color.BLUE));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(color);
        return p;
    }

    private static Quick_ResizeActivity open(Intent intent) {
        Quick_ResizeActivity a = Robolectric.buildActivity(Quick_ResizeActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResizeLayout canvas(Activity a) {
        return (ResizeLayout) a.findViewById(R.id.resize_view);
    }

    private static Bitmap render(Activity a) {
        idle();
        View v = canvas(a);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The pixel at a fraction of the bitmap's width and height. */
    private static int at(Bitmap b, float x, float y) {
        return b.getPixel((int) (b.getWidth() * x), (int) (b.getHeight() * y));
    }

    private static void tap(Activity a, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.resize_menu_content).findViewById(listId);
        list.performItemClick(null, position, position);
        idle();
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void opensPhotoFromDataOrSharedStreamOnSquareCanvasOverItsBlur() throws Exception {
        Uri photo = writePhoto();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo);
        for (Intent intent : new Intent[] {new Intent().setData(photo), send}) {
            Activity a = open(intent);
            assertFalse(a.isFinishing());
            Bitmap shown = render(a);
            assertTrue(shown.getWidth() > 0);
            assertEquals(shown.getWidth(), shown.getHeight());
            // The photo fits inside the square: its red stripe at the left, its green middle.
            assertTrue(near(Color.RED, at(shown, 0.1f, 0.5f)));
            assertTrue(near(Color.GREEN, at(shown, 0.5f, 0.5f)));
            // Above it, the blurred copy of its (green) middle instead of the white start.
            int corner = at(shown, 0.1f, 0.05f);
            assertTrue(Color.green(corner) > Color.red(corner) && Color.green(corner) > Color.blue(corner));
        }
    }

    @Test
    public void noPhotoWarnsAndFinishes() {
        // Android runs no later step after a finish in onCreate.
        Activity a = Robolectric.buildActivity(Quick_ResizeActivity.class, new Intent()).create().get();
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareCyclesInsideCropOriginal() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        tap(a, R.id.editor_menu_list, SQUARE);
        Bitmap crop = render(a);
        assertEquals(crop.getWidth(), crop.getHeight());
        // Cropped to the square, the green middle fills it.
        assertTrue(near(Color.GREEN, at(crop, 0.1f, 0.5f)));

        tap(a, R.id.editor_menu_list, SQUARE);
        Bitmap original = render(a);
        assertEquals(3f, original.getWidth() / (float) original.getHeight(), 0.05f);
        assertTrue(near(Color.RED, at(original, 0.1f, 0.5f)));

        tap(a, R.id.editor_menu_list, SQUARE);
        Bitmap inside = render(a);
        assertEquals(inside.getWidth(), inside.getHeight());
        assertTrue(near(Color.RED, at(inside, 0.1f, 0.5f)));
    }

    @Test
    public void borderAndOverlapCyclesChangeThePicture() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        for (int[] cycle : new int[][] {{BORDER, 5}, {OVERLAP, 4}}) {
            Bitmap before = render(a);
            Bitmap first = before;
            for (int i = 0; i < cycle[1]; i++) {
                tap(a, R.id.editor_menu_list, cycle[0]);
                Bitmap after = render(a);
                assertFalse("step " + i + " of menu " + cycle[0], after.sameAs(before));
                before = after;
            }
            // A full cycle comes back to the start.
            assertTrue(before.sameAs(first));
        }
    }

    @Test
    public void backgroundPicksFillAroundThePhoto() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        tap(a, R.id.background_menu_list, 0);
        assertEquals(Color.BLACK, at(render(a), 0.1f, 0.05f));
        tap(a, R.id.background_menu_list, 1);
        assertEquals(Color.WHITE, at(render(a), 0.1f, 0.05f));
        tap(a, R.id.background_menu_list, 2);
        int blur = at(render(a), 0.1f, 0.05f);
        assertTrue(Color.green(blur) > Color.red(blur) && Color.green(blur) > Color.blue(blur));
    }

    @Test
    public void nextSavesJpegAndOpensShare() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the storage permission request
        }
        a.findViewById(R.id.resize_top_next).performClick();
        // The JPEG is written on a thread; the Uri comes back on the main looper.
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        byte[] head = new byte[3];
        Bitmap saved;
        try (InputStream in = a.getContentResolver().openInputStream(share.getData())) {
            assertEquals(3, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        try (InputStream in = a.getContentResolver().openInputStream(share.getData())) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Square at the app's max image size, with the photo in it.
        int max = ((com.pelvitix.util.app.MoreApplication) a.getApplication()).getMaxImageSize();
        assertEquals(max, saved.getWidth());
        assertEquals(max, saved.getHeight());
        assertTrue(near(Color.RED, at(saved, 0.1f, 0.5f)));
        assertTrue(near(Color.GREEN, at(saved, 0.5f, 0.5f)));
    }

    @Test
    public void adjustOpensEffectEditorAndTakesItsResult() throws Exception {
        Quick_ResizeActivity a = open(new Intent().setData(writePhoto()));
        a.new MenuItemClickListener().onMenuItemSelected(MenuType.ADJUST);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EffectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertNotNull(BitmapHolder.bitmap);

        Bitmap result = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.YELLOW);
        BitmapHolder.bitmap = result;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(near(Color.YELLOW, at(render(a), 0.1f, 0.5f)));
    }
}
