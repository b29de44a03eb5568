/*
 * Robolectric tests drive the resize editor end to end. writePhoto writes a 300x100 red, green and
 * blue striped PNG to the cache folder, and open starts the editor on it. Menu taps, touch drags
 * and direct tool callbacks then change the canvas. After each action, render idles the main
 * looper and draws the ResizeLayout into a bitmap; the asserts sample pixels at fractions of its
 * size, with a per-channel tolerance, so the checks hold through scaling, blur and JPEG. The
 * helpers share the main looper and the activity's shadow queue of started intents: tests clear
 * that queue before actions that start screens, and idle after every event so posted work is done
 * before a render.
 */
package com.belnofen.squarequick.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelvitix.menu.tool.MenuType.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.belnofen.effect.EffectActivity;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.share.ShareActivity;
import com.pelvitix.menu.sticker.StickerPickActivity;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.ResizeLayout;
import com.pelvitix.util.bitmap.BitmapHolder;
import com.pelvitix.view.redrawview.crop.CropImageView;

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
    private static final int SQUARE = 0, BORDER = 2, OVERLAP = 3, STICKER = 4, TEXT = 5, SNAP = 6, CROP = 8;

    /** A 300x100 photo in three vertical stripes: red, green, blue. */
    private static Uri writePhoto() throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        Canvas c = new Canvas(b);
        // Red covers x 0 to 99, green 100 to 199 and blue 200 to 299, and the lossless PNG keeps
        // these colours exact.
        c.drawRect(0, 0, 100, 100, paint(Color.RED));
        c.drawRect(200, 0, 300, 100, paint(Color.BLUE));
        // The same cache file is overwritten on every call, so each test reads a fresh copy of the
        // photo.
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
        // Runs any work the activity posted to the main looper during setup, before the tests
        // touch the canvas.
        idle();
        return a;
    }

    private static void idle() {
        // Robolectric's paused looper holds posted messages until idle runs them; each helper that
        // acts on the UI calls this, so the effects show at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResizeLayout canvas(Activity a) {
        return (ResizeLayout) a.findViewById(R.id.resize_view);
    }

    private static Bitmap render(Activity a) {
        // Idles first so pending layout and redraws finish; the bitmap takes the canvas view's
        // current size, so createBitmap throws if that view has zero width or height.
        idle();
        View v = canvas(a);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The pixel at a fraction of the bitmap's width and height. */
    private static int at(Bitmap b, float x, float y) {
        // Truncates to int: x 0.1 on a 300-wide bitmap samples column 30, and a fraction of 1
        // would index one past the edge and throw.
        return b.getPixel((int) (b.getWidth() * x), (int) (b.getHeight() * y));
    }

    private static void tap(Activity a, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.resize_menu_content).findViewById(listId);
        // performItemClick with a null view calls the list's item-click listener directly and
        // skips touch handling; fingerTap is the path that sends real touch events.
        list.performItemClick(null, position, position);
        idle();
    }

    /** A finger's tap on the main menu's item, 100 ms after the last: quick taps, not one double tap. */
    private static void fingerTap(Activity a, int position) {
        ViewGroup list = (ViewGroup) a.findViewById(R.id.resize_menu_content).findViewById(R.id.editor_menu_list);
        View item = list.getChildAt(position);
        // Takes the child's left edge in the list's visible coordinates by subtracting the
        // horizontal scroll, then aims at the item's centre; y uses only the item's height.
        float x = item.getLeft() - list.getScrollX() + item.getWidth() / 2f, y = item.getHeight() / 2f;
        // Robolectric's SystemClock.sleep advances the fake clock, so the gap keeps two taps in a
        // row from counting as a double tap without slowing the test.
        android.os.SystemClock.sleep(100);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make a tap, stamped at the current fake
        // time.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static boolean near(int expected, int actual) {
        // Each channel must differ by less than 40, so scaled or compressed edges still match:
        // (230, 20, 10) is near red, while (200, 60, 0) is not, because its green is off by 60.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void opensPhotoFromDataOrSharedStreamOnSquareCanvasOverItsBlur() throws Exception {
        Uri photo = writePhoto();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo);
        // The same checks run for a data Uri and for an ACTION_SEND carrying the photo in
        // EXTRA_STREAM, so both ways in must load the photo.
        for (Intent intent : new Intent[] {new Intent().setData(photo), send}) {
            Activity a = open(intent);
            assertFalse(a.isFinishing());
            Bitmap shown = render(a);
            assertTrue(shown.getWidth() > 0);
            // Equal sides mean a square canvas; the 3:1 photo fits inside it, leaving background
            // bands above and below.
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
        // Only create() runs; with an empty intent there is neither data nor stream to load.
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareCyclesInsideCropOriginal() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        // Real touches are sent because SQUARE changes mode on each tap, and quick taps must not
        // merge into a double tap.
        fingerTap(a, SQUARE);
        Bitmap crop = render(a);
        assertEquals(crop.getWidth(), crop.getHeight());
        // Cropped to the square, the green middle fills it.
        assertTrue(near(Color.GREEN, at(crop, 0.1f, 0.5f)));

        fingerTap(a, SQUARE);
        Bitmap original = render(a);
        // Original mode keeps the photo's 3:1 aspect, within 0.05.
        assertEquals(3f, original.getWidth() / (float) original.getHeight(), 0.05f);
        assertTrue(near(Color.RED, at(original, 0.1f, 0.5f)));

        // The third tap, sent straight to the listener, brings the cycle back to the starting
        // fit-inside mode: square again, with the red stripe at the left.
        tap(a, R.id.editor_menu_list, SQUARE);
        Bitmap inside = render(a);
        assertEquals(inside.getWidth(), inside.getHeight());
        assertTrue(near(Color.RED, at(inside, 0.1f, 0.5f)));
    }

    @Test
    public void borderAndOverlapCyclesChangeThePicture() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        // Each pair is a menu position and the length of its cycle: five BORDER taps or four
        // OVERLAP taps come back to the starting picture.
        for (int[] cycle : new int[][] {{BORDER, 5}, {OVERLAP, 4}}) {
            Bitmap before = render(a);
            Bitmap first = before;
            for (int i = 0; i < cycle[1]; i++) {
                tap(a, R.id.editor_menu_list, cycle[0]);
                Bitmap after = render(a);
                // Every tap must change the picture from the step before it.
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
        // Positions 0, 1 and 2 give black, white and the blurred photo; y 0.05 lies in the band
        // above the fitted photo, which occupies only the middle third of the square.
        assertEquals(Color.BLACK, at(render(a), 0.1f, 0.05f));
        tap(a, R.id.background_menu_list, 1);
        assertEquals(Color.WHITE, at(render(a), 0.1f, 0.05f));
        tap(a, R.id.background_menu_list, 2);
        int blur = at(render(a), 0.1f, 0.05f);
        assertTrue(Color.green(blur) > Color.red(blur) && Color.green(blur) > Color.blue(blur));
    }

    /** Taps Next; the JPEG it saves, after checking it opens ShareActivity with it. */
    private static Bitmap next(Activity a) throws Exception {
        shadowOf(a).clearNextStartedActivities(); // the storage permission request
        a.findViewById(R.id.resize_top_next).performClick();
        // The JPEG is written on a thread; the Uri comes back on the main looper.
        Intent share = null;
        // Polls up to 100 times, 50 ms apart in real time, since the save thread runs outside the
        // paused looper; each idle delivers whatever it has posted.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Reads the saved file back through the content resolver, so the Uri must resolve to
        // readable content.
        try (InputStream in = a.getContentResolver().openInputStream(share.getData())) {
            byte[] jpeg = in.readAllBytes();
            // The first two bytes must be the JPEG start-of-image marker, read as an unsigned
            // big-endian pair.
            assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        // Samples every third pixel in row order, so the count is about a third of the matching
        // pixels; index i maps to column i % width and row i / width.
        for (int i = 0; i < b.getWidth() * b.getHeight(); i += 3) {
            n += near(color, b.getPixel(i % b.getWidth(), i / b.getWidth())) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void nextSavesJpegAndOpensShare() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        Bitmap saved = next(a);
        // Square at the app's max image size, with the photo in it.
        int max = ((com.pelvitix.util.app.MoreApplication) a.getApplication()).getMaxImageSize();
        // The saved square is exactly max pixels on each side.
        assertEquals(max, saved.getWidth());
        assertEquals(max, saved.getHeight());
        assertTrue(near(Color.RED, at(saved, 0.1f, 0.5f)));
        assertTrue(near(Color.GREEN, at(saved, 0.5f, 0.5f)));
    }

    @Test
    public void stickerPickPutsStickerOnPhotoAndInJpeg() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        // Clears earlier intents so the next one taken is the sticker picker.
        shadowOf(a).clearNextStartedActivities();
        tap(a, R.id.editor_menu_list, STICKER);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(StickerPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for a result with request code 4, and receiveResult below replies
        // to that intent.
        assertEquals(4, pick.requestCode);
        int sticker = 0xFFE53939; // its colour
        // No pixel has the sticker colour before the pick, so later counts come from the sticker
        // alone.
        assertEquals(0, count(render(a), sticker));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("sticker", "sticker/animal/1.png"));
        Bitmap shot = render(a);
        int placed = count(shot, sticker);
        // More than 100 sampled pixels, about 300 real ones, must show the sticker colour.
        assertTrue(placed > 100);
        // A drag moves it: here, to the middle.
        float[] c = centre(handle(shot, DELETE), handle(shot, SCALE));
        int mid = shot.getWidth() / 2;
        drag(canvas(a), c[0], c[1], mid, mid);
        shot = render(a);
        float[] s = handle(shot, SCALE);
        c = centre(handle(shot, DELETE), s);
        // The sticker must land within 5 pixels of the canvas middle on both axes.
        assertEquals(mid, c[0], 5);
        assertEquals(mid, c[1], 5);
        // Its scale handle, taken twice as far and a quarter turn round, takes the sticker along.
        float x = mid - 2 * (s[1] - mid), y = mid + 2 * (s[0] - mid);
        drag(canvas(a), s[0], s[1], x, y);
        s = handle(render(a), SCALE);
        assertEquals(x, s[0], 3);
        assertEquals(y, s[1], 3);
        // Twice the size means about four times the area, so the count must be more than three
        // times the earlier one.
        assertTrue(count(render(a), sticker) > 3 * placed);
        // The saved JPEG must also show more than three times the first count.
        assertTrue(count(next(a), sticker) > 3 * placed);
        // Saving cleared the selection: a tap selects it again, a tap on its delete handle deletes it.
        drag(canvas(a), mid, mid, mid, mid);
        float[] d = handle(render(a), DELETE);
        // A drag of zero length on the delete handle acts as a tap on it.
        drag(canvas(a), d[0], d[1], d[0], d[1]);
        assertEquals(0, count(render(a), sticker));
    }

    /**
     * Exact fill colours of the two handles; handle() matches them with ==, so blended edge pixels
     * are left out.
     */
    private static final int DELETE = Color.rgb(220, 50, 50), SCALE = Color.rgb(40, 120, 220);

    /** The centre of a selected sticker's handle: the pixels of its exact fill colour. */
    private static float[] handle(Bitmap b, int color) {
        float x = 0, y = 0, n = 0;
        for (int i = 0; i < b.getWidth() * b.getHeight(); i++) {
            // Sums the column and row of each pixel with exactly this colour; the mean is the
            // handle's centre, and more than 100 hits are required.
            if (b.getPixel(i % b.getWidth(), i / b.getWidth()) == color) {
                x += i % b.getWidth();
                y += i / b.getWidth();
                n++;
            }
        }
        assertTrue(n > 100);
        return new float[] {x / n, y / n};
    }

    private static float[] centre(float[] p, float[] q) {
        return new float[] {(p[0] + q[0]) / 2, (p[1] + q[1]) / 2};
    }

    private static void drag(View v, float x, float y, float toX, float toY) {
        // A down, a single move straight to the end point and an up; when start and end match,
        // this is a tap.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void textEditorPutsTypedTextOnPhoto() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        Bitmap before = render(a);
        tap(a, R.id.editor_menu_list, TEXT);
        // The panel is text_root's first child; its first child is the EditText and its second the
        // Done button.
        ViewGroup panel = (ViewGroup) ((ViewGroup) a.findViewById(R.id.text_root)).getChildAt(0);
        assertTrue(panel.isShown());
        ((EditText) panel.getChildAt(0)).setText("Hello");
        panel.getChildAt(1).performClick();
        // Done must hide the panel again.
        assertFalse(panel.isShown());
        Bitmap typed = render(a);
        assertFalse(typed.sameAs(before));
        // blank text adds nothing (not even a selected, empty sticker)
        tap(a, R.id.editor_menu_list, TEXT);
        ((EditText) panel.getChildAt(0)).setText("  ");
        panel.getChildAt(1).performClick();
        assertTrue(render(a).sameAs(typed));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        // Uses the current time as both the down time and the event time, then idles, so listeners
        // and redraws finish before the next event.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    /** Sets the open banner editor's text, maybe picks a colour, taps Done. */
    private static void bannerDone(Activity a, String text, boolean pickColor) {
        ViewGroup root = (ViewGroup) a.findViewById(R.id.text_root);
        // The banner editor is taken to be the last child added to text_root.
        View editor = root.getChildAt(root.getChildCount() - 1);
        ((TextView) editor.findViewById(R.id.snap_editor_edittext)).setText(text);
        if (pickColor) { // the first emoji of the grid, then colour 1
            ((AdapterView<?>) editor.findViewById(R.id.snap_editor_setting_grid)).performItemClick(null, 0, 0);
            editor.findViewById(R.id.snap_editor_tool_color).performClick();
            ((AdapterView<?>) editor.findViewById(R.id.snap_editor_setting_grid)).performItemClick(null, 1, 1);
        }
        editor.findViewById(R.id.snap_editor_tool_finish).performClick();
        // Done must remove the editor view from text_root.
        assertEquals(-1, root.indexOfChild(editor));
    }

    @Test
    public void snapBannerAddedInColourDraggedTapEditedEmptyDeleted() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        tap(a, R.id.editor_menu_list, SNAP);
        bannerDone(a, "Hi", true);
        ViewGroup snap = (ViewGroup) a.findViewById(R.id.resizeeditor_snapchatstyle);
        // One Done adds exactly one banner.
        assertEquals(1, snap.getChildCount());
        TextView banner = (TextView) snap.getChildAt(0);
        assertEquals("\uFFFCHi", banner.getText().toString()); // the emoji went in at the cursor
        // the picked colour at alpha 0xBB, not the editor's default 0xBB000000
        int colour = ((android.graphics.drawable.ColorDrawable) banner.getBackground()).getColor();
        // colour >>> 24 is the unsigned alpha byte.
        assertTrue(colour != 0xBB000000 && colour >>> 24 == 0xBB);
        render(a);

        // A vertical drag in finger-sized steps moves it.
        int top = banner.getTop();
        float x = banner.getWidth() / 4f, y = top + banner.getHeight() / 2f;
        // Six events 10 px apart move 50 px from the down point; the check below asks for at least
        // 40.
        for (int i = 0; i < 6; i++, y += 10) {
            touch(canvas(a), i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        touch(canvas(a), MotionEvent.ACTION_UP, x, y);
        render(a);
        assertTrue(banner.getTop() >= top + 40);

        // A tap opens it for editing; Done with empty text deletes it.
        y = banner.getTop() + banner.getHeight() / 2f;
        // A down and then an up at the same point, with no move, is a tap and reopens the banner's
        // editor.
        touch(canvas(a), MotionEvent.ACTION_DOWN, x, y);
        touch(canvas(a), MotionEvent.ACTION_UP, x, y);
        bannerDone(a, "", false);
        assertEquals(0, snap.getChildCount());
    }

    @Test
    public void cropRatioPickAndConfirmCropsPhoto() throws Exception {
        Activity a = open(new Intent().setData(writePhoto()));
        // CROP is past the screen's edge: a drag along the strip (from OVERLAP) scrolls, picking nothing.
        Bitmap before = render(a);
        View strip = a.findViewById(R.id.resize_menu_content).findViewById(R.id.editor_menu_list);
        // Dragging 200 px left from x 210 scrolls the strip; the picture must stay unchanged, so
        // the drag picked no item.
        drag(strip, 210, strip.getHeight() / 2f, 10, strip.getHeight() / 2f);
        assertTrue(strip.getScrollX() > 0);
        assertTrue(render(a).sameAs(before));
        // fingerTap subtracts the strip's scroll, so it now hits CROP where it shows on screen.
        fingerTap(a, CROP);
        ViewGroup full = (ViewGroup) a.findViewById(R.id.fullscreen_content);
        assertEquals(1, full.getChildCount());
        AdapterView<?> ratios = (AdapterView<?>) full.findViewById(R.id.ratio_menu_list);
        assertEquals(12, ratios.getAdapter().getCount());
        render(a);
        ratios.performItemClick(null, 3, 3); // golden ratio, about 1.618
        // getCropImage returns the crop under the current frame, so its aspect shows the chosen
        // ratio.
        Bitmap golden = ((CropImageView) full.findViewById(R.id.crop_view)).getCropImage();
        assertEquals(1.618f, golden.getWidth() / (float) golden.getHeight(), 0.01f);
        ratios.performItemClick(null, 2, 2); // 1:1
        idle();
        // The square frame, dragged far right, stops at the photo's edge: over the blue stripe.
        View crop = full.findViewById(R.id.crop_view);
        // Dragging to twice the view's width overshoots; the frame must stop at the photo's right
        // edge.
        drag(crop, crop.getWidth() / 2f, crop.getHeight() / 2f, crop.getWidth() * 2f, crop.getHeight() / 2f);
        full.findViewById(R.id.crop_top_next).performClick();
        // Confirming removes the crop screen from the fullscreen container.
        assertEquals(0, full.getChildCount());
        // The square crop of the blue stripe fills the square canvas.
        Bitmap shown = render(a);
        assertTrue(near(Color.BLUE, at(shown, 0.1f, 0.5f)));
        assertTrue(near(Color.BLUE, at(shown, 0.5f, 0.05f)));
    }

    @Test
    public void baseToolsOpenFromMenuHandlerAndPicksChangePicture() throws Exception {
        Quick_ResizeActivity a = open(new Intent().setData(writePhoto()));
        shadowOf(a).clearNextStartedActivities();
        // Calls the menu handler directly, selecting tools by MenuType without tapping the strip.
        Quick_ResizeActivity.MenuItemClickListener menu = a.new MenuItemClickListener();
        // COLOR_STRAW: a touch on the photo's red stripe fills the background with its red
        menu.onMenuItemSelected(COLOR_STRAW);
        View point = a.findViewById(R.id.resizeeditor_view_strawpoint);
        touch(point, MotionEvent.ACTION_DOWN, point.getWidth() * 0.1f, point.getHeight() / 2f);
        touch(point, MotionEvent.ACTION_UP, point.getWidth() * 0.1f, point.getHeight() / 2f);
        assertTrue(near(Color.RED, at(render(a), 0.1f, 0.05f)));
        // Each tool is closed with this back key before the next one is opened.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // What each tool shows: a sub menu or layer view, a started screen (0), a new picture (-1).
        int sub = R.id.resize_menu_sub_content;
        Object[][] tools = {{TAG, R.id.text_root}, {MOSAIC, -1}, {RATIO, sub}, {PADDING, sub},
                {MIRROR, R.id.fullscreen_content}, {TRANSFORM, sub}, {ADDPHOTO, 0}};
        for (Object[] t : tools) {
            Bitmap before = render(a);
            menu.onMenuItemSelected((MenuType) t[0]);
            int id = (Integer) t[1];
            View v = a.findViewById(id);
            // For a view id, the view must be shown and, if it is a ViewGroup, hold at least one
            // child.
            assertTrue(t[0] + "", id == 0 ? shadowOf(a).getNextStartedActivity() != null
                    : id == -1 ? !render(a).sameAs(before)
                    : v.isShown() && (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() > 0));
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        }
        // A pick in the menu's own control changes the picture.
        Object[][] picks = {{BLUR, R.id.blur_menu_seek}, {SHADOW, R.id.shadow_menu_seek}, {FADE, R.id.fade_menu_seek},
                {FRAME, R.id.frame_menu_list}, {COLOR, R.id.color_menu_gallery}, {PATTERN, R.id.pattern_menu_list},
                {LEAK, R.id.leak_menu_list}, {LAYER_IMAGE, R.id.image_menu_list}};
        for (Object[] p : picks) {
            menu.onMenuItemSelected((MenuType) p[0]);
            Bitmap before = render(a);
            View v = a.findViewById((Integer) p[1]);
            if (v instanceof SeekBar) {
                ((SeekBar) v).setProgress(100);
                // The stop-tracking callback is called by hand, as a finger lifting off the slider
                // would trigger it.
                shadowOf((SeekBar) v).getOnSeekBarChangeListener().onStopTrackingTouch((SeekBar) v);
            } else if (v instanceof Gallery) { // picks on selection
                ((Gallery) v).getOnItemSelectedListener().onItemSelected((Gallery) v, null, 1, 1);
            } else {
                ((AdapterView<?>) v).performItemClick(null, 1, 1);
            }
            // Each pick, at item 1 or at progress 100, must change the picture.
            assertFalse(p[0] + " pick", render(a).sameAs(before));
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        }
    }

    /** The BLUR tool's slider at 0: the background is then the photo itself. */
    private static void blurZero(Quick_ResizeActivity a) {
        // Opens BLUR, sets its slider to 0, commits it through onStopTrackingTouch, then closes
        // the tool with back.
        a.new MenuItemClickListener().onMenuItemSelected(BLUR);
        SeekBar seek = (SeekBar) a.findViewById(R.id.blur_menu_seek);
        seek.setProgress(0);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The background shows in the corner (the photo shrunk by padding), not the white beneath it. */
    private static void assertBackgroundShown(Activity a) {
        // Samples at 0.05 of width and height, inside the band the padding frees; a near-white
        // pixel fails.
        assertFalse(near(Color.WHITE, at(render(a), 0.05f, 0.05f)));
    }

    @Test
    public void photoReplacedAtBlurZeroKeepsItsBackground() throws Exception {
        Quick_ResizeActivity a = open(new Intent().setData(writePhoto()));
        Quick_ResizeActivity.MenuItemClickListener menu = a.new MenuItemClickListener();
        menu.onMenuItemSelected(PADDING);
        ((SeekBar) a.findViewById(R.id.padding_menu_outer_seek)).setProgress(100);
        // Full outer padding shrinks the photo so the corner shows background; blurZero runs again
        // before each tool below that replaces the photo.
        blurZero(a);
        menu.onMenuItemSelected(FILTER);
        ((AdapterView<?>) a.findViewById(R.id.filter_menu_list)).performItemClick(null, 1, 1);
        // The check after a filter replaced the photo.
        assertBackgroundShown(a);
        blurZero(a);
        menu.onMenuItemSelected(MenuType.CROP);
        render(a);
        // Confirms the crop without moving the frame.
        a.findViewById(R.id.crop_top_next).performClick();
        assertBackgroundShown(a);
        blurZero(a);
        menu.onMenuItemSelected(MIRROR);
        render(a);
        a.findViewById(R.id.mirror_menu_ok).performClick();
        assertBackgroundShown(a);
        blurZero(a);
        menu.onMenuItemSelected(ADJUST);
        // The adjust result is read from BitmapHolder.bitmap, set before the reply, because the
        // result intent is empty.
        BitmapHolder.bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertBackgroundShown(a);
    }

    @Test
    public void filterKeepsPhotoUpright() throws Exception {
        Bitmap b;
        // Decodes the striped PNG to re-save it as a JPEG, whose EXIF data can carry the
        // orientation tag.
        try (InputStream in = new java.io.FileInputStream(writePhoto().getPath())) {
            b = BitmapFactory.decodeStream(in);
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        android.media.ExifInterface exif = new android.media.ExifInterface(f.getPath());
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "6"); // turn 90 clockwise
        // saveAttributes writes the new orientation tag into the file.
        exif.saveAttributes();
        Quick_ResizeActivity a = open(new Intent().setData(Uri.fromFile(f)));
        a.new MenuItemClickListener().onMenuItemSelected(FILTER);
        ((AdapterView<?>) a.findViewById(R.id.filter_menu_list)).performItemClick(null, 1, 1); // mono
        // Upright, the red left side is at the top, grey now, and the darker blue side at the bottom.
        Bitmap shown = render(a);
        int top = at(shown, 0.5f, 0.1f), bottom = at(shown, 0.5f, 0.9f);
        // Equal red and blue marks grey; a top red more than 20 above the bottom's confirms the
        // red stripe ended up at the top.
        assertTrue(Color.red(top) == Color.blue(top) && Color.red(top) > Color.red(bottom) + 20);
    }

    @Test
    public void adjustOpensEffectEditorAndTakesItsResult() throws Exception {
        Quick_ResizeActivity a = open(new Intent().setData(writePhoto()));
        a.new MenuItemClickListener().onMenuItemSelected(MenuType.ADJUST);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EffectActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor hands its current picture over through the static BitmapHolder before
        // EffectActivity starts.
        assertNotNull(BitmapHolder.bitmap);

        Bitmap result = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.YELLOW);
        // The reply is read from BitmapHolder, so it must be set before receiveResult.
        BitmapHolder.bitmap = result;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // The uniform yellow result must replace the photo, so the left sample turns yellow.
        assertTrue(near(Color.YELLOW, at(render(a), 0.1f, 0.5f)));
    }
}
