/*
 * Draws one collage-tool cell. The icon is fitted, with its aspect ratio kept, into the top 62.5%
 * of the cell, and the label fills the space below it. The selected cell gets a coloured bar under
 * the icon's span. drawLabel and drawSelection read imageRect as drawImage last set it, so
 * drawImage must run first in each pass.
 */
package com.pelvitix.collageeditor.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.collageeditor.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.rect.RectUtils;
import com.pelvitix.util.item.ItemView;

public class CollageMenuThumb extends ItemView {
    private Rect iconRect = new Rect();

    public CollageMenuThumb(Context context) {
        super(context);
    }

    @Override
    protected void drawImage(Canvas canvas, Rect bounds, Paint paint) {
        // For a missing or invalid bitmap nothing is drawn, and imageRect keeps whatever values it
        // held before.
        if (!BitmapUtils.isInvalid(bitmap)) {
            int bw = bounds.right - bounds.left;
            int bh = (int) ((bounds.bottom - bounds.top) * 0.625);
            float br = bw / (float) bh;
            int iw = bitmap.getWidth();
            int ih = bitmap.getHeight();
            float ir = iw / (float) ih;
            float fs;

            imageRect.left = bounds.left;
            imageRect.top = bounds.top;
            imageRect.right = bounds.right;
            imageRect.bottom = imageRect.top + bh;

            // When the icon is narrower than the box, its height fills bh and it is centred
            // horizontally. For example, a 100 by 100 box (br 1.0) and a 50 by 100 icon (ir 0.5)
            // give fs 1.0, left 25, right 75, top 0, bottom 100. When ir equals br, neither branch
            // runs and the full box is kept.
            if (ir < br) {
                fs = bh / (float) ih;
                imageRect.left = (int) ((bw - iw * fs) / 2);
                imageRect.top = 0;
                imageRect.right = (int) (imageRect.left + iw * fs);
                imageRect.bottom = bh;
            }

            // When the icon is wider than the box, its width fills bw and it is centred
            // vertically. A 200 by 100 icon in a 100 by 100 box gets fs 0.5, top 25, bottom 75.
            if (ir > br) {
                fs = bw / (float) iw;
                imageRect.left = 0;
                imageRect.top = (int) ((bh - ih * fs) / 2);
                imageRect.right = bw;
                imageRect.bottom = (int) (imageRect.top + ih * fs);
            }

            // Only the bitmap is drawn into the box scaled by 0.7. drawLabel and drawSelection
            // still use the unscaled imageRect.
            iconRect = RectUtils.scale(imageRect, 0.7f);
            canvas.drawBitmap(bitmap, null, iconRect, paint);
        }
    }

    @Override
    protected void drawLabel(Canvas canvas, Rect bounds, Paint paint) {
        if (label != null) {
            labelRect.left = bounds.left;
            labelRect.top = bounds.top + imageRect.bottom;
            labelRect.right = bounds.right;
            labelRect.bottom = bounds.bottom;

            float ratio = 0.37f;
            float size = (labelRect.bottom - labelRect.top) * ratio;
            float h, w;

            paint.setColor(Color.argb(255, 240, 240, 240));
            paint.setTextSize(size);

            paint.getTextBounds(label, 0, label.length(), textBounds);
            // The text size starts at 37% of the label height and shrinks by 10% per step until
            // the measured width fits. For example, a 60 px tall label starts at 22.2, then drops
            // to 19.98.
            while (textBounds.right - textBounds.left - (labelRect.right - labelRect.left) > 0) {
                size *= 0.9;
                paint.setTextSize(size);
                paint.getTextBounds(label, 0, label.length(), textBounds);
            }

            w = textBounds.right - textBounds.left;
            h = textBounds.bottom - textBounds.top;

            // Subtracting textBounds.left and top centres the visible glyph bounds rather than the
            // baseline origin.
            float x = (labelRect.right - labelRect.left - w) / 2;
            float y = (labelRect.bottom - labelRect.top - h) / 2;

            canvas.drawText(label, x + labelRect.left - textBounds.left, y + labelRect.top - textBounds.top, paint);
        }
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect bounds, Paint paint) {
        // Draws a 15-pixel line on the cell's bottom edge, spanning the icon area. The colour is
        // then set back to black so later draws with this paint don't inherit the highlight.
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(15);
        canvas.drawLine(imageRect.left, bounds.bottom, imageRect.right, bounds.bottom, paint);

        paint.setColor(Color.BLACK);
    }

}
