package com.pelvitix.resizeeditor.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.resizeeditor.ResizeEditorIds;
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

        // With no bitmap nothing is drawn and imageBounds keeps its previous values, which
        // drawLabel and drawSelection still read.
        if (BitmapUtils.isEmpty(bitmap)) {
            return;
        }

        int width = (bounds.right - bounds.left);
        int height = (bounds.bottom - bounds.top);

        // The icon area takes the top 62.5% of the cell. For example, an 80x96 cell gives an 80x60
        // area.
        height = (int) (height * 0.625);

        // vRatio is the area's width/height and hRatio is the bitmap's. If they are equal, the
        // full area set just below is kept.
        float vRatio = (float) width / height;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        float hRatio = (float) bmpWidth / bmpHeight;

        imageBounds.left = bounds.left;
        imageBounds.top = bounds.top;
        imageBounds.right = bounds.right;
        imageBounds.bottom = imageBounds.top + height;

        // A bitmap narrower than the area is scaled to the area's height and centred across. For
        // example, a 60x60 area... in an 80x60 area with a 100x100 bitmap, rate is 0.6, giving
        // left 10 and right 70.
        if (hRatio < vRatio) {
            float rate = (float) height / bmpHeight;
            imageBounds.left = (int) ((width - bmpWidth * rate) / 2);
            imageBounds.top = 0;
            imageBounds.right = (int) (imageBounds.left + bmpWidth * rate);
            imageBounds.bottom = height;
        }

        // A bitmap wider than the area is scaled to the area's width and centred vertically.
        if (hRatio > vRatio) {
            float rate = (float) width / bmpWidth;

            imageBounds.left = 0;
            imageBounds.top = (int) ((height - bmpHeight * rate) / 2);
            imageBounds.right = width;
            imageBounds.bottom = (int) (imageBounds.top + bmpHeight * rate);
        }

        // The bitmap goes into a shrunk copy of imageBounds. imageBounds itself stays the fitted
        // rect that the label and selection bar use.
        thumbnailBounds = RectUtils.shrink(imageBounds, 0.7f);

        canvas.drawBitmap(bitmap, null, thumbnailBounds, paint);
    }

    @Override
    protected void drawLabel(Canvas canvas, Rect bounds, Paint paint) {
        if (label == null) {
            return;
        }

        labelArea.left = bounds.left;
        // The label starts below the icon area, at imageBounds.bottom measured from the cell top.
        labelArea.top = bounds.top + imageBounds.bottom;
        labelArea.right = bounds.right;
        labelArea.bottom = bounds.bottom;

        // The font starts at 37% of the label area's height. For example, a 36 px tall area gives
        // 13.32.
        float fontSize = (labelArea.bottom - labelArea.top) * 0.37f;

        paint.setColor(Color.argb(255, 240, 240, 240));
        paint.setTextSize(fontSize);
        paint.getTextBounds(label, 0, label.length(), labelMeasure);

        // The font shrinks by 10% per pass until the measured text is no wider than the label
        // area.
        while (labelMeasure.right - labelMeasure.left - (labelArea.right - labelArea.left) > 0) {
            fontSize = (float) (fontSize * 0.9);
            paint.setTextSize(fontSize);
            paint.getTextBounds(label, 0, label.length(), labelMeasure);
        }

        // getTextBounds returns bounds relative to the text origin (top is negative above the
        // baseline). Subtracting labelMeasure.left and top below turns these centring offsets into
        // a drawText origin.
        float left = (labelArea.right - labelArea.left - (labelMeasure.right - labelMeasure.left)) / 2.0f;
        float top = (labelArea.bottom - labelArea.top - (labelMeasure.bottom - labelMeasure.top)) / 2.0f;

        canvas.drawText(label, left + labelArea.left - labelMeasure.left,
                top + labelArea.top - labelMeasure.top, paint);
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect bounds, Paint paint) {

        // The selection bar is 15 px thick, spans the icon's width and is centred on the cell's
        // bottom edge.
        paint.setColor(context.getResources().getColor(ResizeEditorIds.Color.selected));
        paint.setStrokeWidth(15);
        canvas.drawLine(imageBounds.left, bounds.bottom, imageBounds.right, bounds.bottom, paint);

        // The paint is shared with the other draw calls, so its colour is set back to black after
        // the bar.
        paint.setColor(Color.BLACK);
    }

}
