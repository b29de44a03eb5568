package com.pelvitix.view.redrawview.frame.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A frame drawn over a rectangle: around a photo (PhotoDrawable) or over a whole editor
 * (FrameView).
 */
public abstract class FrameStyle {

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public abstract void draw(Canvas canvas, RectF rect);
}
