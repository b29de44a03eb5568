package com.pelvitix.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pelvitix.sticker.callback.StickerCallback;
import com.pelvitix.sticker.model.StickerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerCanvasTest {

    private StickerCanvasView canvas;
    private StickerItem item;
    private final StringBuilder events = new StringBuilder();

    /** A 400x400 canvas with one red 100x100 sticker placed at (100, 100), as the editors add it. */
    @Before
    public void setUp() {
        canvas = new StickerCanvasView(RuntimeEnvironment.getApplication());
        canvas.init();
        canvas.initState();
        canvas.layout(0, 0, 400, 400);
        canvas.setStickerCallBack(new StickerCallback() {
            public void onCanvasTouched() { }
            public void onCanvasReleased() { }
            public void onNothingSelected() { events.append("none;"); canvas.cancelSelection(); }
            public void onStickerSelected(StickerItem s) { events.append("selected;"); }
            public void onStickerChanged(StickerItem s) { events.append("changed;"); }
        });
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        item = new StickerItem(400);
        item.setBitmap(red);
        Matrix place = new Matrix();
        place.setTranslate(100, 100);
        canvas.addSticker(item, new Matrix(), place, new Matrix());
    }

    private boolean touch(int action, float x, float y) {
        return canvas.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private int pixel(int x, int y) {
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    @Test
    public void touchSelectsDragMovesAndEmptyTouchFallsThrough() {
        canvas.cancelSelection();
        assertTrue(touch(MotionEvent.ACTION_DOWN, 150, 150));
        assertTrue(item.isSelected());
        touch(MotionEvent.ACTION_MOVE, 200, 180);
        touch(MotionEvent.ACTION_UP, 200, 180);
        assertEquals("selected;changed;", events.toString());
        assertEquals(Color.RED, pixel(210, 190));
        assertEquals(0, pixel(120, 120));

        // a touch on no sticker is left to the views below and clears the selection
        assertFalse(touch(MotionEvent.ACTION_DOWN, 380, 20));
        assertFalse(item.isSelected());

        // before saving, the editors clear the selection; the sticker stays in the picture
        touch(MotionEvent.ACTION_DOWN, 200, 180);
        canvas.clearAll();
        assertFalse(item.isSelected());
        assertEquals(1, canvas.getStickers().size());
        assertEquals(Color.RED, pixel(200, 180));
    }

    @Test
    public void scaleHandleScalesAndRotatesDeleteHandleRemoves() {
        // bottom-right corner (200, 200) is the scale handle; the centre is (150, 150)
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        touch(MotionEvent.ACTION_MOVE, 50, 250);
        touch(MotionEvent.ACTION_UP, 50, 250);
        float[] c = item.corners();
        // twice as far from the centre, turned 90 degrees clockwise: bottom-right is now (50, 250)
        assertEquals(50f, c[4], 0.5f);
        assertEquals(250f, c[5], 0.5f);
        assertEquals(Color.RED, pixel(60, 150));

        // top-left corner (turned: 250, 50) is the delete handle
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        assertEquals(0, canvas.getStickers().size());
        assertEquals(0, pixel(150, 150));
    }
}
