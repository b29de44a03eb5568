/*
 * Paints one ratio cell without any bitmap. It draws a translucent white box with a white outline,
 * inset 10% from the cell, centres the label inside it, and adds a tinted fill over the box when
 * the cell is selected. drawSelection also paints over highlightBounds, so it too depends on
 * drawBackground having run first in the pass.
 */
package com.pelvitix.crop.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.item.ItemView;

public class RatioMenuPainter extends ItemView {
    protected Rect highlightBounds = new Rect();

    protected Rect textBounds = new Rect();
    protected Rect measureBounds = new Rect();

    public RatioMenuPainter(Context context) {
        super(context);
    }

    /**
     * load and release are overridden with empty bodies, because this painter draws only shapes
     * and text.
     */
    @Override
    public void release() {

    }
    @Override
    public void load() {

    }

    @Override
    protected void drawBackground(Canvas canvas, Rect bounds, Paint paint) {
        // Insets are 10% of the width and height. For example, bounds 0, 0, 200, 100 give 20, 10,
        // 180, 90.
        highlightBounds.left = (int) ((bounds.right - bounds.left) * 0.1);
        highlightBounds.top = (int) ((bounds.bottom - bounds.top) * 0.1);
        highlightBounds.right = bounds.right - highlightBounds.left;
        highlightBounds.bottom = bounds.bottom - highlightBounds.top;

        paint.setColor(Color.argb(50, 255, 255, 255));
        canvas.drawRect(highlightBounds, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimensUtils.dpToPx(context, 2.0F));
        canvas.drawRect(highlightBounds, paint);
        // The style is set back to FILL so later text and fills on this paint aren't drawn as
        // outlines.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void drawLabel(Canvas canvas, Rect bounds, Paint paint) {
        if (label != null) {
            // The text box copies highlightBounds, so drawBackground must have run earlier in the
            // same pass.
            textBounds.left = highlightBounds.left;
            textBounds.top = highlightBounds.top;
            textBounds.right = highlightBounds.right;
            textBounds.bottom = highlightBounds.bottom;

            float ratio = 0.23f;
            float size = (textBounds.bottom - textBounds.top) * ratio;
            float h, w;

            paint.setColor(Color.argb(255, 240, 240, 240));
            paint.setTextSize(size);
            paint.getTextBounds(label, 0, label.length(), measureBounds);
            // The text size starts at 23% of the box height and shrinks by 10% per step until the
            // measured width fits the box. For example, an 80 px tall box starts at 18.4.
            while (measureBounds.right - measureBounds.left - (textBounds.right - textBounds.left) > 0) {
                size *= 0.9;
                paint.setTextSize(size);
                paint.getTextBounds(label, 0, label.length(), measureBounds);
            }

            w = measureBounds.right - measureBounds.left;
            h = measureBounds.bottom - measureBounds.top;
            float x = (textBounds.right - textBounds.left - w) / 2;
            float y = (textBounds.bottom - textBounds.top - h) / 2;
            canvas.drawText(label, x + textBounds.left - measureBounds.left, y + textBounds.top - measureBounds.top, paint);
        }
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect bounds, Paint paint) {
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setAlpha(150);
        canvas.drawRect(highlightBounds, paint);
        // Alpha goes back to 255 so later draws with this paint aren't left at 150.
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
    }
}
