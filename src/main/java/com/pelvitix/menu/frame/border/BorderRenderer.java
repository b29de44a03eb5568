/*
 * A FrameStyle that draws a plain 5-pixel outline along the given rectangle in the color last
 * passed to setColor.
 */
package com.pelvitix.menu.frame.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.pelvitix.view.redrawview.frame.style.FrameStyle;

public class BorderRenderer extends FrameStyle {
	
	@Override
	public void draw(Canvas canvas, RectF rect) {
		// The stroke width and style are set again on each draw, just before the rectangle is
		// stroked.
		paint.setStrokeWidth(5.0f);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, paint);
	}
	
	public void setColor(int color){
		paint.setColor(color);
	}

}
