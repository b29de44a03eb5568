package com.pelvitix.sticker.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SizeF;

/**
 * One sticker on a StickerCanvasView: its content, drawn through matrix, plus, while selected, a
 * frame with a delete handle (top left) and a scale/rotate handle (bottom right).
 */
public class StickerItem {

	/** Content to canvas transform. */
	public Matrix matrix = new Matrix();
	/** Optional box the content is fitted into (null: drawn at its own size). */
	protected SizeF frame;
	protected int alpha = 255;
	protected Bitmap bitmap;
	protected boolean selected;
	/** Radius of the two handles, in canvas pixels. */
	protected float handleRadius;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix inverse = new Matrix();
	private final float[] point = new float[2];

	/**
	 * @param canvasWidth width of the canvas the sticker lives on; the handles are sized from it
	 *                    (1/24 of it, at least 16 px).
	 */
	public StickerItem(int canvasWidth) {
		handleRadius = Math.max(16f, canvasWidth / 24f);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2f);
		framePaint.setColor(Color.WHITE);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getContentWidth() {
		return bitmap != null ? bitmap.getWidth() : 0;
	}

	public int getContentHeight() {
		return bitmap != null ? bitmap.getHeight() : 0;
	}

	public void select() {
		selected = true;
	}

	public void deselect() {
		selected = false;
	}

	/**
	 * Draws the bitmap content and, while selected, the frame and handles.
	 */
	public void draw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			paint.setAlpha(alpha);
			canvas.drawBitmap(bitmap, matrix, paint);
		}
		if (selected) {
			float[] c = corners();
			Path path = new Path();
			path.moveTo(c[0], c[1]);
			path.lineTo(c[2], c[3]);
			path.lineTo(c[4], c[5]);
			path.lineTo(c[6], c[7]);
			path.close();
			canvas.drawPath(path, framePaint);
			// delete: red with a white cross; scale: blue with a white dot
			drawHandle(canvas, c[0], c[1], Color.rgb(220, 50, 50), true);
			drawHandle(canvas, c[4], c[5], Color.rgb(40, 120, 220), false);
		}
	}

	private void drawHandle(Canvas canvas, float x, float y, int color, boolean cross) {
		handlePaint.setStyle(Paint.Style.FILL);
		handlePaint.setColor(color);
		canvas.drawCircle(x, y, handleRadius, handlePaint);
		handlePaint.setColor(Color.WHITE);
		handlePaint.setStrokeWidth(handleRadius / 5f);
		float d = handleRadius / 2.5f;
		if (cross) {
			canvas.drawLine(x - d, y - d, x + d, y + d, handlePaint);
			canvas.drawLine(x - d, y + d, x + d, y - d, handlePaint);
		} else {
			canvas.drawCircle(x, y, d / 2f, handlePaint);
		}
	}

	/** The content corners in canvas space: top left, top right, bottom right, bottom left. */
	public float[] corners() {
		float w = getContentWidth();
		float h = getContentHeight();
		float[] c = {0, 0, w, 0, w, h, 0, h};
		matrix.mapPoints(c);
		return c;
	}

	/** The content centre in canvas space. */
	public float[] center() {
		float[] c = {getContentWidth() / 2f, getContentHeight() / 2f};
		matrix.mapPoints(c);
		return c;
	}

	/** True if the canvas point falls on the content. */
	public boolean contains(float x, float y) {
		if (!matrix.invert(inverse)) {
			return false;
		}
		point[0] = x;
		point[1] = y;
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= getContentWidth() && point[1] <= getContentHeight();
	}

	public boolean isOnDeleteHandle(float x, float y) {
		float[] c = corners();
		return near(c[0], c[1], x, y);
	}

	public boolean isOnScaleHandle(float x, float y) {
		float[] c = corners();
		return near(c[4], c[5], x, y);
	}

	private boolean near(float hx, float hy, float x, float y) {
		float dx = hx - x;
		float dy = hy - y;
		return dx * dx + dy * dy <= handleRadius * handleRadius * 1.5f;
	}

	/** Frees what the sticker owns; the bitmap was handed in and stays with its owner. */
	public void release() {
	}
}
