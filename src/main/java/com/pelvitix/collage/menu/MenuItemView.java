package com.pelvitix.collage.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.collage.CollageResources;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.graphics.RectUtils;

/**
 * Menu cell: the icon is fitted into the upper part, the label drawn below it, and an underline
 * added when selected.
 */
public class MenuItemView extends ItemView {

    public MenuItemView(Context context) {
        super(context);
    }

    private Rect iconBounds ;
    @Override
    protected void drawIcon(Canvas canvas, Rect drawRect,
                        Paint paint) {
        if (BitmapUtils.isInvalid(icon))
            return;
        // The icon takes the upper 70% of the cell, the label the rest.
        int width = drawRect.right - drawRect.left ;
        int height = (int) ((drawRect.bottom - drawRect.top) * 0.7f);
        float screenRatio = (float) width / height;

        int bitmapWidth = icon.getWidth();
        int bitmapHeight = icon.getHeight();

        float bitmapRatio = (float) bitmapWidth / bitmapHeight;

        iconRect.left = drawRect.left;
        iconRect.top = drawRect.top;
        iconRect.right = drawRect.right;
        iconRect.bottom = iconRect.top + height;

        // Icon narrower than its slot: fit by height and centre horizontally. For a 100x70 slot
        // and a 50x50 icon, the ratio is 1.4, giving left 15 and right 85.
        if (bitmapRatio < screenRatio) {
            float ratio = (float) height / bitmapHeight;
            iconRect.left = (int) ((width - bitmapWidth * ratio) / 2f);
            iconRect.top = 0;
            iconRect.right = (int) (iconRect.left + ratio * bitmapWidth);
            iconRect.bottom = height;
        }
        // Icon wider than its slot: fit by width and centre vertically. With equal ratios, the
        // whole slot is kept.
        if (bitmapRatio > screenRatio) {
            float ratio = (float) width / bitmapWidth;
            iconRect.left = 0;
            iconRect.top = (int) ((height - bitmapHeight * ratio) / 2f);
            iconRect.right = width;
            iconRect.bottom = (int) (iconRect.top + ratio * bitmapHeight);
        }

        // The fitted rect goes through RectUtils.scaleRect with 0.6, so the icon is drawn smaller
        // than its slot.
        iconBounds = RectUtils.scaleRect(iconRect,0.6f);

        canvas.drawBitmap(icon, null, iconBounds, paint);
    }

    @Override
    protected void drawText(Canvas canvas, Rect drawRect, Paint paint) {
        if (text != null) {
            textRect.left = drawRect.left;
            // The label band starts at 65% of the height and so overlaps the icon slot.
            textRect.top = (int) ((drawRect.bottom - drawRect.top) * 0.65);
            textRect.right = drawRect.right;
            textRect.bottom = drawRect.bottom;
            // The starting size is 40% of the band. A 100 px cell gives a 35 px band and 14 px
            // text.
            float textSize = (textRect.bottom - textRect.top) * 0.4f;
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Shrink the text until it fits the width of the label area.
            while ((textBounds.right - textBounds.left) - (textRect.right - textRect.left) > 0) {
                // Each pass cuts the size by 10%. Text that already fits never enters the loop.
                textSize = (float) (textSize * 0.9);
                paint.setTextSize(textSize);
                paint.getTextBounds(text, 0, text.length(), textBounds);
            }
            float hm = ((textRect.right - textRect.left) - (textBounds.right - textBounds.left)) / 2f;
            // Centres the text horizontally and places it three quarters of the way down the
            // band's free space.
            float vm = ((textRect.bottom - textRect.top) - (textBounds.bottom - textBounds.top)) / 4f * 3;
            canvas.drawText(text, hm + textRect.left - textBounds.left, vm + textRect.top - textBounds.top, paint);
        }
    }

    @Override
    protected void drawSelected(Canvas canvas, Rect drawRect,
                        Paint paint) {
        paint.setColor(context.getResources().getColor(CollageResources.color.selected));
        paint.setStrokeWidth(5f);
        canvas.drawLine(drawRect.left, drawRect.bottom, drawRect.right, drawRect.bottom, paint);
        // Leaves the paint black for the next drawing call.
        paint.setColor(Color.BLACK);
    }
}
