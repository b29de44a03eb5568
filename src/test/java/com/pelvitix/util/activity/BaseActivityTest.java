package com.pelvitix.util.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen exporting as the editors do: flag, bitmap, callback, startExport. */
    public static class ExportActivity extends BaseActivity {
        Uri received;

        @Override
        protected int getLayoutId() {
            return com.belnofen.squarequick.pro.R.layout.activity_game;
        }

        void export(Bitmap bitmap) {
            exporting = true;
            showLoading();
            exportBitmap = bitmap;
            exportCallback = new ResultCallback() {
                @Override
                public void onUriReady(Uri uri) {
                    received = uri;
                }
            };
            startExport();
        }
    }

    @Test
    public void exportWritesAJpegIntoPicturesAndHandsOnItsUri() throws Exception {
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        activity.export(bitmap);
        for (int i = 0; i < 200 && activity.received == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(activity.received);
        assertFalse(activity.exporting);
        File file = new File(activity.received.getPath());
        assertTrue(file.getAbsolutePath(), file.getParentFile().getAbsolutePath().contains("Pictures"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(80, options.outWidth);
        assertEquals(60, options.outHeight);
    }
}
