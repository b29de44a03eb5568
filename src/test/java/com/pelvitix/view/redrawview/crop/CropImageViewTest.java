package com.pelvitix.view.redrawview.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    // Each column x has red = x (200 x 100).
    private static Bitmap ramp() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                b.setPixel(x, y, Color.rgb(x, 0, 0));
            }
        }
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void ratioSetsTheLargestCentredFrame() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.initImage(ramp(), 0, 0);
        assertEquals(200, view.getCropImage().getWidth());

        view.setRatio(1);
        Bitmap square = view.getCropImage();
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(50, Color.red(square.getPixel(0, 0)));

        view.setRatio(1 / 2f);
        assertEquals(50, view.getCropImage().getWidth());

        // -1 is the bitmap's own ratio: all of it.
        view.setRatio(-1);
        assertEquals(200, view.getCropImage().getWidth());
    }

    @Test
    public void draggingMovesTheFrameButNotPastTheBitmap() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.initImage(ramp(), 0, 0);
        view.setRatio(1);
        int size = 400;
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);

        // Grab the frame's centre (the view centre) and drag far right: the frame stops at the edge.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 390, 200);
        touch(view, MotionEvent.ACTION_UP, 390, 200);
        Bitmap moved = view.getCropImage();
        assertEquals(100, moved.getWidth());
        assertEquals(100, Color.red(moved.getPixel(0, 0)));
        assertEquals(199, Color.red(moved.getPixel(99, 0)));
    }
}
