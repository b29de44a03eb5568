/*
 * Robolectric tests drive the app's home screen through a real launcher lookup. Each test calls
 * launch(), which finds the single MAIN/LAUNCHER activity in the package, builds it through
 * setup() and returns it. Tests click home buttons, read the intents the activity's shadow
 * records, and feed pick and capture results back with receiveResult to check which editor opens
 * next. State shared across launches sits in the application object's running flag and in stored
 * preferences, so the ad-source and second-home tests depend on the order of the launches inside
 * them.
 */
package com.belnofen.squarequick.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.gallery.PickActivity;
import com.belnofen.squarequick.collage.Quick_CollageActivity;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.resize.Quick_ResizeActivity;
import com.pelvitix.util.activity.apps.AppsActivity;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.pref.PrefUtils;

import org.junit.Test;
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

/** The start and the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the launcher activity as a MAIN/LAUNCHER intent resolves it. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Queries the package manager the way the system launcher does; the assertion below fails
        // the test if the manifest declares no launcher activity or more than one.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        // Setting the component turns the intent into an explicit one that names the resolved
        // activity, and the built activity receives that intent.
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        // Loads the class by its resolved name, so the test follows whatever the manifest
        // declares; asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // when this returns.
        return Robolectric.buildActivity(cls, main).setup().get();
    }

    /** The start command: opens the launcher screen and writes target/home-screen.png. */
    @Test
    public void launcherOpensHomeScreenAndRendersIt() throws Exception {
        Activity home = launch();
        // The launcher must resolve to HomeActivity, and the application class must be
        // MoreApplication, which the typeface check below reads from.
        assertTrue(home instanceof HomeActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MoreApplication);

        TextView title = home.findViewById(R.id.home_top_title_textview);
        assertEquals(MoreApplication.getTypeface(), title.getTypeface());
        for (int id : new int[]{R.id.home_background_imageview, R.id.home_bottom_followinstagram_imageview}) {
            // Each image view must hold a BitmapDrawable or the cast throws; a zero-width or
            // recycled bitmap fails the check.
            Bitmap shown = ((BitmapDrawable) ((ImageView) home.findViewById(id)).getDrawable()).getBitmap();
            assertTrue(shown.getWidth() > 0 && !shown.isRecycled());
        }

        View root = home.getWindow().getDecorView();
        // Uses the decor view's laid-out size; had setup() not run layout, width or height would
        // be zero and createBitmap would throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        View image = home.findViewById(R.id.home_image_content);
        int[] at = new int[2];
        // getLocationInWindow gives the image's top-left in decor coordinates, so adding half its
        // size samples its centre; at (40, 300) with size 200x200 that is pixel (140, 400).
        image.getLocationInWindow(at);
        // the home picture (a blue placeholder) shows in its frame
        assertEquals(Color.parseColor("#1E88E5"), screen.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2));
        // Creates the folder relative to the working directory; if it already exists, mkdirs
        // returns false and the result is ignored.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + new File("target/home-screen.png").getAbsolutePath());
    }

    @Test
    public void nativeAdSourceRotatesBetweenNetworks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        launch();
        // no value yet: AdMob goes first, and no ad is filled here, so the value stays
        assertEquals("admob", PrefUtils.get(app, "nativead", "source"));
        // Writes the first value explicitly, so the next launch starts from a known stored state.
        PrefUtils.put(app, "nativead", "source", "admob");
        ((MoreApplication) app).setRunning(false);
        // With the running flag cleared beforehand, this launch runs as a fresh start rather than
        // closing as a second home, and it rotates the stored source to the other value.
        launch();
        assertEquals("facebook", PrefUtils.get(app, "nativead", "source"));
    }

    @Test
    public void secondHomeClosesItselfAndLeavesTheRunningOne() throws Exception {
        launch();
        // A second HomeActivity built while the first is still marked running must be finishing by
        // the end of its own setup.
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(second.get().isFinishing());
        // its destroy must neither clear the flag nor end the process (the test JVM)
        second.pause().stop().destroy();
        assertTrue(((MoreApplication) RuntimeEnvironment.getApplication()).isRunning());
    }

    @Test
    public void topButtonsOpenAppsShareAndInstagram() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.home_top_next).performClick();
        // getNextStartedActivity removes the oldest recorded intent, so each click below is
        // checked against the intent it started.
        assertEquals(AppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_enter_rec).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser's EXTRA_INTENT, and its text must contain
        // the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        home.findViewById(R.id.home_bottom_followinstagram).performClick();
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        // Checks only that the view URI contains the substring, not the whole address.
        assertTrue(follow.getDataString().contains("instagram"));
    }

    @Test
    public void galleryPickOpensResizeEditorWithThePhoto() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.home_enter_photoeditor_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The three receiveResult calls below all reply to this same pick intent, one for each
        // shape a reply can take.
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A reply that carries a data Uri passes straight through: the editor gets that exact Uri.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Quick_ResizeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getData());

        // a returned thumbnail is written to SYS_CAM.jpg and that file opens the editor
        Intent withBitmap = new Intent();
        // An 8x8 bitmap under the "data" extra, with no data Uri, is a thumbnail-only reply.
        withBitmap.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, withBitmap);
        editor = shadowOf(home).getNextStartedActivity();
        // The editor's Uri is read as a file path, so it must be a file Uri whose file exists with
        // non-zero length.
        File written = new File(editor.getData().getPath());
        assertEquals("SYS_CAM.jpg", written.getName());
        assertTrue(written.length() > 0);

        // nothing came back: the warning, no editor
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // An empty reply must start nothing, so no started intent is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCaptureOpensResizeEditorWithTheCameraFile() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.home_enter_photoeditor_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names its output file through EXTRA_OUTPUT, and the editor must later
        // open that same Uri.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith("SYS_CAM.jpg"));

        // A null result intent must still open the editor, because the photo is already in the
        // EXTRA_OUTPUT file.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Quick_ResizeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getData());
    }

    @Test
    public void collageAsksStorageThenPicksUpToNineAndOpensCollageEditor() throws Exception {
        Activity home = launch();
        home.findViewById(R.id.home_enter_collage_gallery).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Without storage permission the click may start nothing or some other intent, but never
        // PickActivity; the null-component guard covers intents that carry only an action.
        assertTrue(next == null || !PickActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));

        // Grants both storage permissions on the application shadow, so the same click now goes on
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        home.findViewById(R.id.home_enter_collage_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("more", pick.getStringExtra("pickmode"));
        // The picker runs in multi-pick mode capped at nine; getIntExtra defaults to 0, so a
        // missing extra fails here.
        assertEquals(9, pick.getIntExtra("maxcount", 0));

        ArrayList<String> uris = new ArrayList<>();
        uris.add("file:///a.jpg");
        uris.add("file:///b.jpg");
        // The picked Uri strings must reach the collage editor unchanged and in the same order,
        // since ArrayList equality compares element by element.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("uris", uris));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Quick_CollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(uris, editor.getStringArrayListExtra("uris"));
    }
}
