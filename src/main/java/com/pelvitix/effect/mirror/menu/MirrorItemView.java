package com.pelvitix.effect.mirror.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.rect.RectUtils;
import com.pelvitix.util.item.ItemView;

public class MirrorItemView extends ItemView {
    private Rect iconRect = new Rect();

    public MirrorItemView(Context context) {
        super(context);
    }

    @Override
    protected void drawImage(Canvas canvas, Rect bounds, Paint paint) {
        if (!BitmapUtils.isInvalid(bitmap)) {
            // The thumbnail is drawn in a square fitted to the cell and shrunk to 40%, e.g. a
            // 100px square gives a 40px icon. The field keeps that rect for drawSelection.
            Rect contentRect = RectUtils.cropToRatio(bounds, 1.0f);
            iconRect = RectUtils.scale(contentRect, 0.4f);
            canvas.drawBitmap(bitmap, null, iconRect, paint);
        }
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect bounds, Paint paint) {
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(5.0f);
        // The underline spans the icon's width but sits at the cell bottom. Its horizontal extent
        // comes from the last drawImage. Black is restored afterwards because the paint is
        // passed in for later drawing.
        canvas.drawLine(iconRect.left, bounds.bottom, iconRect.right, bounds.bottom, paint);
        paint.setColor(Color.BLACK);
    }
}
