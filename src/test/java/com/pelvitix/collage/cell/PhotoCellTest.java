package com.pelvitix.collage.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.pelvitix.menu.frame.border.BorderRenderer;
import com.pelvitix.view.fit.ImageFitMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoCellTest {

    public static Bitmap render(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    // Columns of 50 px: green, red, blue, yellow (200 x 100).
    private static Bitmap stripes() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW};
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                b.setPixel(x, y, colors[x / 50]);
            }
        }
        return b;
    }

    // Quadrants: red top-left, green top-right, blue bottom-left, yellow bottom-right.
    private static Bitmap quadrants() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                b.setPixel(x, y, y < 50 ? (x < 50 ? Color.RED : Color.GREEN) : (x < 50 ? Color.BLUE : Color.YELLOW));
            }
        }
        return b;
    }

    @Test
    public void cropFillsTheCellAndInsideShowsTheWholePhoto() {
        PhotoCell cell = new PhotoCell(RuntimeEnvironment.getApplication());
        cell.setImageBitmap(stripes());

        // Crop (the cell's default): the middle 100 px of the photo fill the square cell.
        Bitmap crop = render(cell, 100, 100);
        assertEquals(Color.RED, crop.getPixel(10, 50));
        assertEquals(Color.BLUE, crop.getPixel(90, 50));
        assertEquals(Color.RED, crop.getPixel(10, 2));

        cell.setPhotoFit(ImageFitMode.FIT_CENTER_INSIDE);
        Bitmap inside = render(cell, 100, 100);
        assertEquals(Color.GREEN, inside.getPixel(10, 50));
        assertEquals(Color.YELLOW, inside.getPixel(90, 50));
        // The half-height photo leaves the top empty.
        assertEquals(0, Color.alpha(inside.getPixel(50, 10)));
    }

    @Test
    public void rotateAndFlipTurnThePhotoInPlace() {
        PhotoCell cell = new PhotoCell(RuntimeEnvironment.getApplication());
        cell.setImageBitmap(quadrants());
        render(cell, 100, 100);

        cell.setPhotoRotate(Gravity.RIGHT);
        Bitmap turned = render(cell, 100, 100);
        // Clockwise: top-left red goes top-right, bottom-left blue comes to top-left.
        assertEquals(Color.BLUE, turned.getPixel(25, 25));
        assertEquals(Color.RED, turned.getPixel(75, 25));

        cell.setPhotoRotate(Gravity.LEFT);
        cell.setPhotoFlip(0);
        Bitmap flipped = render(cell, 100, 100);
        assertEquals(Color.GREEN, flipped.getPixel(25, 25));
        assertEquals(Color.BLUE, flipped.getPixel(75, 75));

        // Only the Gravity sides act; other values leave the photo as it is.
        cell.setPhotoRotate(Gravity.TOP);
        cell.setPhotoFlip(2);
        assertEquals(Color.GREEN, render(cell, 100, 100).getPixel(25, 25));
    }

    @Test
    public void moveAndAlignShiftThePhotoAndZoomShrinksIt() {
        PhotoCell cell = new PhotoCell(RuntimeEnvironment.getApplication());
        cell.setImageBitmap(stripes());
        render(cell, 100, 100);

        // Aligned left, the cropped photo shows its first 100 px.
        cell.setPhotoGravity(Gravity.LEFT);
        Bitmap left = render(cell, 100, 100);
        assertEquals(Color.GREEN, left.getPixel(10, 50));
        assertEquals(Color.RED, left.getPixel(90, 50));

        // A move right of an already left-aligned photo opens a gap at the left.
        cell.setPhotoMove(Gravity.RIGHT);
        assertEquals(0, Color.alpha(render(cell, 100, 100).getPixel(1, 50)));

        cell.setPhotoFit(ImageFitMode.FIT_CENTER_CROP);
        cell.setPhotoZoomTo(0.5f);
        Bitmap zoomed = render(cell, 100, 100);
        assertEquals(0, Color.alpha(zoomed.getPixel(50, 10)));
        assertEquals(Color.GREEN, zoomed.getPixel(10, 50));
    }

    @Test
    public void shadowFadeAndBorderWorkAtThePhotoEdge() {
        PhotoCell cell = new PhotoCell(RuntimeEnvironment.getApplication());
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        cell.setImageBitmap(red);
        render(cell, 100, 100);

        // A shadow of 10 dp (mdpi: 10 px) shrinks the photo to leave it room.
        cell.setShadowRadius(10);
        Bitmap shadow = render(cell, 100, 100);
        assertEquals(Color.RED, shadow.getPixel(15, 50));
        int edge = shadow.getPixel(5, 50);
        assertTrue(Color.red(edge) < 100 && Color.alpha(edge) > 0);

        cell.setShadowRadius(0);
        cell.setFadeRadius(20);
        Bitmap fade = render(cell, 100, 100);
        assertTrue(Color.alpha(fade.getPixel(1, 50)) < 40);
        assertEquals(255, Color.alpha(fade.getPixel(50, 50)));

        cell.setFadeRadius(0);
        BorderRenderer border = new BorderRenderer();
        border.setColor(Color.BLACK);
        cell.setPhotoBorder(border);
        Bitmap framed = render(cell, 100, 100);
        assertEquals(Color.BLACK, framed.getPixel(1, 50));
        assertEquals(Color.RED, framed.getPixel(50, 50));
    }
}
