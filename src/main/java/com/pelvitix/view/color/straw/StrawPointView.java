/*
 * Draws one filled circle with a white outline ring at a stored point. setPoint stores the point
 * and colour and invalidates, and onDraw redraws from them. Negative coordinates are resolved to
 * the centre at each read, so a centred point stays centred after a resize.
 */
package com.pelvitix.view.color.straw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's point: a ring filled with the sampled colour, drawn at a spot of the view.
 */
public class StrawPointView extends View {

	private float pointX = -1;
	private float pointY = -1;
	private int color = Color.WHITE;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StrawPointView(Context context) {
		super(context);
		init();
	}

	public StrawPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StrawPointView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.WHITE);
		// The stroke is 3 dp wide, e.g. 9 px at density 3.
		ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		// A black shadow of radius 2 blurs around the ring.
		ringPaint.setShadowLayer(2, 0, 0, Color.BLACK);
	}

	/** Places the point; a negative coordinate puts it at the centre. */
	public void setPoint(float x, float y, int color) {
		pointX = x;
		pointY = y;
		this.color = color;
		invalidate();
	}

	public float getPointX() {
		// Only negative values mean the centre; 0 is a real spot at the left edge. With width 200,
		// -1 gives 100.
		return pointX < 0 ? getWidth() / 2f : pointX;
	}

	public float getPointY() {
		return pointY < 0 ? getHeight() / 2f : pointY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is 18 dp, e.g. 54 px at density 3.
		float radius = 18 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(color);
		canvas.drawCircle(getPointX(), getPointY(), radius, fillPaint);
		// The ring is drawn after the fill, so its stroke lies over the fill's edge.
		canvas.drawCircle(getPointX(), getPointY(), radius, ringPaint);
	}
}
