package com.pelvitix.resizeeditor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelvitix.collage.cell.PhotoCellTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResizeStrawTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void strawPicksThePhotoColourForTheBackground() {
        ResizeLayout layout = new ResizeLayout(RuntimeEnvironment.getApplication());
        Bitmap blue = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        layout.getBackgroundView().setColor(Color.RED);
        layout.getPhotoCell().setImageBitmap(blue);
        PhotoCellTest.render(layout, 200, 200);
        layout.setGridScale(0.5f);
        assertEquals(Color.RED, PhotoCellTest.render(layout, 200, 200).getPixel(5, 5));

        layout.setStrawable(true);
        View point = layout.findViewById(R.id.resizeeditor_view_strawpoint);
        assertEquals(View.VISIBLE, point.getVisibility());
        touch(point, MotionEvent.ACTION_DOWN, 100, 100);
        touch(point, MotionEvent.ACTION_UP, 100, 100);

        layout.setStrawable(false);
        assertEquals(View.INVISIBLE, point.getVisibility());
        assertEquals(Color.BLUE, PhotoCellTest.render(layout, 200, 200).getPixel(5, 5));
    }
}
