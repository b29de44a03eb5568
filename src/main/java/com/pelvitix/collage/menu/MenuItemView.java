/*
 * Draws one touch menu entry: an icon fitted into the upper part of the cell, a white label
 * beneath it, and a line along the bottom when selected. It overrides three drawing hooks of
 * ItemView and fills the bitmap, label, imageRect, labelRect, textBounds and context fields it
 * inherits.
 */
package com.pelvitix.collage.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.collage.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

public class MenuItemView extends ItemView {

    public MenuItemView(Context context) {
        super(context);
    }

    private Rect iconBounds ;
    @Override
    protected void drawImage(Canvas canvas, Rect drawRect,
                        Paint paint) {
        // Nothing is drawn when the bitmap is missing or unusable by BitmapUtils' test.
        if (BitmapUtils.isInvalid(bitmap))
            return;
        // The icon takes the upper 70% of the cell, the label the rest.
        int width = drawRect.right - drawRect.left ;
        int height = (int) ((drawRect.bottom - drawRect.top) * 0.7f);
        // The slot's width-to-height ratio decides which side limits the fit. For an 80x100 cell
        // the slot is 80x70, so slotRatio is about 1.14. A zero-height slot makes this division
        // meaningless.
        float slotRatio = (float) width / height;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float bitmapRatio = (float) bitmapWidth / bitmapHeight;

        // This default fills the whole slot and is kept only when the bitmap ratio equals
        // slotRatio, as neither branch below then runs.
        imageRect.left = drawRect.left;
        imageRect.top = drawRect.top;
        imageRect.right = drawRect.right;
        imageRect.bottom = imageRect.top + height;

        // Bitmap narrower than the slot: scale to the slot height and center across. A 50x100
        // bitmap in an 80x70 slot gets ratio 0.7, width 35, left (80-35)/2 cast to 22, right 57.
        // This branch and the next measure from 0, not from drawRect.left and top.
        if (bitmapRatio < slotRatio) {
            float ratio = (float) height / bitmapHeight;
            imageRect.left = (int) ((width - bitmapWidth * ratio) / 2f);
            imageRect.top = 0;
            imageRect.right = (int) (imageRect.left + ratio * bitmapWidth);
            imageRect.bottom = height;
        }
        // Bitmap wider than the slot: scale to the slot width and center down. A 200x100 bitmap in
        // an 80x70 slot gets ratio 0.4, height 40, top 15, bottom 55.
        if (bitmapRatio > slotRatio) {
            float ratio = (float) width / bitmapWidth;
            imageRect.left = 0;
            imageRect.top = (int) ((height - bitmapHeight * ratio) / 2f);
            imageRect.right = width;
            imageRect.bottom = (int) (imageRect.top + ratio * bitmapHeight);
        }

        // The fitted rect goes through RectUtils.scale with 0.6, so the icon is drawn smaller
        // than its slot.
        iconBounds = RectUtils.scale(imageRect,0.6f);

        // A null source rect draws the whole bitmap into iconBounds.
        canvas.drawBitmap(bitmap, null, iconBounds, paint);
    }

    @Override
    protected void drawLabel(Canvas canvas, Rect drawRect, Paint paint) {
        if (label != null) {
            labelRect.left = drawRect.left;
            // The label band starts at 65% of the cell height, measured from 0, so it overlaps the
            // last 5% of the 70% icon slot.
            labelRect.top = (int) ((drawRect.bottom - drawRect.top) * 0.65);
            labelRect.right = drawRect.right;
            labelRect.bottom = drawRect.bottom;
            // The starting text size is 40% of the band height: a 100-pixel cell gives a 35-pixel
            // band and 14-pixel text.
            float textSize = (labelRect.bottom - labelRect.top) * 0.4f;
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.getTextBounds(label, 0, label.length(), textBounds);
            // Shrink the text until it fits the width of the label area.
            while ((textBounds.right - textBounds.left) - (labelRect.right - labelRect.left) > 0) {
                // Each pass cuts the size by 10%, so 14 becomes 12.6, then 11.34, until the
                // measured width fits. An empty label measures 0 wide and never enters the loop.
                textSize = (float) (textSize * 0.9);
                paint.setTextSize(textSize);
                paint.getTextBounds(label, 0, label.length(), textBounds);
            }
            // hm centers the text across the band. vm puts three quarters of the spare height
            // above the text: a 35-pixel band with 10-pixel text gives 25 / 4 * 3 = 18.75.
            // Subtracting textBounds.left and top turns these margins into the drawText origin,
            // which is the baseline.
            float hm = ((labelRect.right - labelRect.left) - (textBounds.right - textBounds.left)) / 2f;
            float vm = ((labelRect.bottom - labelRect.top) - (textBounds.bottom - textBounds.top)) / 4f * 3;
            canvas.drawText(label, hm + labelRect.left - textBounds.left, vm + labelRect.top - textBounds.top, paint);
        }
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect drawRect,
                        Paint paint) {
        // Draws a 5-pixel bar in the selected color along the bottom edge, then sets the shared
        // paint back to black for whatever draws next with it.
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(5f);
        canvas.drawLine(drawRect.left, drawRect.bottom, drawRect.right, drawRect.bottom, paint);
        paint.setColor(Color.BLACK);
    }
}
