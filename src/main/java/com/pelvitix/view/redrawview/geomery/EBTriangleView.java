/*
 * Fills a downward triangle whose top edge spans the view's width and whose tip sits at bottom
 * centre, in red until setColor is called.
 */
package com.pelvitix.view.redrawview.geomery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tail under a text bubble: a triangle pointing down, filling the view's width.
 */
public class EBTriangleView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public EBTriangleView(Context context) {
		super(context);
		paint.setColor(Color.RED);
	}

	public EBTriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is reset and rebuilt from the current size on each draw. For example, a 40×20
		// view gives the corners (0,0), (40,0) and (20,20).
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() / 2f, getHeight());
		path.close();
		canvas.drawPath(path, paint);
	}
}
