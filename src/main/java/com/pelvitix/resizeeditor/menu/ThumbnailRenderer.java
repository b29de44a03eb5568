package com.pelvitix.resizeeditor.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.resizeeditor.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

/**
 * Draws a menu cell: the icon fitted into the upper part of the cell, the label below it, and a
 * selection bar along the bottom edge.
 */
public class ThumbnailRenderer extends ItemView {

    private Rect thumbnailBounds = new Rect();

    public ThumbnailRenderer(Context context) {
        super(context);
    }

    @Override
    protected void drawImage(Canvas canvas, Rect bounds, Paint paint) {

        // With no bitmap nothing is drawn and imageRect keeps its previous values, which
        // drawLabel and drawSelection still read.
        if (BitmapUtils.isInvalid(bitmap)) {
            return;
        }

        int width = (bounds.right - bounds.left);
        int height = (bounds.bottom - bounds.top);

        // The icon area takes the top 62.5% of the cell. For example, an 80x96 cell gives an 80x60
        // area.
        height = (int) (height * 0.625);

        // areaRatio is the area's width/height, bitmapRatio the bitmap's. If they are equal, the
        // full area set just below is kept.
        float areaRatio = (float) width / height;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        float bitmapRatio = (float) bmpWidth / bmpHeight;

        imageRect.left = bounds.left;
        imageRect.top = bounds.top;
        imageRect.right = bounds.right;
        imageRect.bottom = imageRect.top + height;

        // A bitmap narrower than the area is scaled to the area's height and centred across. For
        // example, in an 80x60 area with a 100x100 bitmap, rate is 0.6, giving
        // left 10 and right 70.
        if (bitmapRatio < areaRatio) {
            float rate = (float) height / bmpHeight;
            imageRect.left = (int) ((width - bmpWidth * rate) / 2);
            imageRect.top = 0;
            imageRect.right = (int) (imageRect.left + bmpWidth * rate);
            imageRect.bottom = height;
        }

        // A bitmap wider than the area is scaled to the area's width and centred vertically.
        if (bitmapRatio > areaRatio) {
            float rate = (float) width / bmpWidth;

            imageRect.left = 0;
            imageRect.top = (int) ((height - bmpHeight * rate) / 2);
            imageRect.right = width;
            imageRect.bottom = (int) (imageRect.top + bmpHeight * rate);
        }

        // The bitmap goes into a shrunk copy of imageRect. imageRect itself stays the fitted
        // rect that the label and selection bar use.
        thumbnailBounds = RectUtils.scale(imageRect, 0.7f);

        canvas.drawBitmap(bitmap, null, thumbnailBounds, paint);
    }

    @Override
    protected void drawLabel(Canvas canvas, Rect bounds, Paint paint) {
        if (label == null) {
            return;
        }

        labelRect.left = bounds.left;
        // The label starts below the icon area, at imageRect.bottom measured from the cell top.
        labelRect.top = bounds.top + imageRect.bottom;
        labelRect.right = bounds.right;
        labelRect.bottom = bounds.bottom;

        // The font starts at 37% of the label area's height. For example, a 36 px tall area gives
        // 13.32.
        float fontSize = (labelRect.bottom - labelRect.top) * 0.37f;

        paint.setColor(Color.argb(255, 240, 240, 240));
        paint.setTextSize(fontSize);
        paint.getTextBounds(label, 0, label.length(), textBounds);

        // The font shrinks by 10% per pass until the measured text is no wider than the label
        // area.
        while (textBounds.right - textBounds.left - (labelRect.right - labelRect.left) > 0) {
            fontSize = (float) (fontSize * 0.9);
            paint.setTextSize(fontSize);
            paint.getTextBounds(label, 0, label.length(), textBounds);
        }

        // getTextBounds returns bounds relative to the text origin (top is negative above the
        // baseline). Subtracting textBounds.left and top below turns these centring offsets into
        // a drawText origin.
        float left = (labelRect.right - labelRect.left - (textBounds.right - textBounds.left)) / 2.0f;
        float top = (labelRect.bottom - labelRect.top - (textBounds.bottom - textBounds.top)) / 2.0f;

        canvas.drawText(label, left + labelRect.left - textBounds.left,
                top + labelRect.top - textBounds.top, paint);
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect bounds, Paint paint) {

        // The selection bar is 15 px thick, spans the icon's width and is centred on the cell's
        // bottom edge.
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(15);
        canvas.drawLine(imageRect.left, bounds.bottom, imageRect.right, bounds.bottom, paint);

        // The paint is shared with the other draw calls, so its colour is set back to black after
        // the bar.
        paint.setColor(Color.BLACK);
    }

}
