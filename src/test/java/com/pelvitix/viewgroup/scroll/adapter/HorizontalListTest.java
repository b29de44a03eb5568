package com.pelvitix.viewgroup.scroll.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.menu.R;
import com.pelvitix.menu.ratio.RatioMenu;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalListTest {

    /** Lays a menu out as an editor's 480 px wide strip. */
    public static void layOut(View menu) {
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean hasColor(View cell, int color) {
        Bitmap b = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(b));
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color) return true;
        return false;
    }

    @Test
    public void tapOnTheStripSelectsTheCellAndReportsItsRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatioMenu menu = new RatioMenu(activity);
        final List<AspectRatio> picked = new ArrayList<AspectRatio>();
        menu.setListener(new RatioMenu.Listener() {
            public void onBackClicked() { picked.add(null); }
            public void onRatioSelected(AspectRatio ratio) { picked.add(ratio); }
        });
        layOut(menu);
        ListAdapterView list = (ListAdapterView) menu.findViewById(R.id.ratio_menu_list);
        assertEquals(11, list.getChildCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(80, second.getWidth());
        int selected = activity.getResources().getColor(R.color.selected);
        assertTrue(hasColor(first, selected));           // 1:1 starts selected
        assertFalse(hasColor(second, selected));

        tap(list, second.getLeft() + 40 - list.getScrollX(), list.getHeight() / 2f);
        layOut(menu);
        assertEquals(AspectRatio.RORI, picked.get(0));
        assertTrue(hasColor(list.getChildAt(1), selected));
        assertFalse(hasColor(list.getChildAt(0), selected));

        // dragging scrolls the strip instead of picking
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 20, 0));
        assertTrue(list.getScrollX() > 0);
        assertEquals(1, picked.size());

        menu.findViewById(R.id.ratio_menu_back).performClick();
        assertEquals(null, picked.get(1));
    }
}
