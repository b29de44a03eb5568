package com.pelvitix.view.drawable.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Background image. A blurred image is a small, already blurred copy: it is drawn smoothed
 * (bitmap filtering on, the default); an unblurred one (a mosaic) keeps hard pixel blocks. An
 * overlap mode lays the image once more over itself in a blend mode.
 */
public class BlurDrawable extends LeakDrawable {

	// Overlap modes: 0 none, 1 screen (lighter), 2 overlay (more contrast), 3 multiply (darker).
	private static final PorterDuff.Mode[] OVERLAP_MODES = {
			null, PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY, PorterDuff.Mode.MULTIPLY};

	protected int overlap = 0;
	protected final Paint overlapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BlurDrawable(Bitmap bitmap) {
		super(bitmap);
	}

	public void setBlured(boolean blured) {
		paint.setFilterBitmap(blured);
		invalidateSelf();
	}

	/** Values outside 0..3 count as 0. */
	public void setOverlap(int overlap) {
		this.overlap = (overlap > 0 && overlap < OVERLAP_MODES.length) ? overlap : 0;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (!hasBitmap()) {
			return;
		}
		dst.set(getBounds());
		if (overlap == 0) {
			canvas.drawBitmap(bitmap, null, dst, paint);
		} else {
			// In a layer, so the blend only mixes the image with itself.
			int save = canvas.saveLayer(dst, null);
			canvas.drawBitmap(bitmap, null, dst, paint);
			drawOverlap(canvas, dst);
			canvas.restoreToCount(save);
		}
	}

	protected void drawOverlap(Canvas canvas, RectF rect) {
		if (overlap != 0) {
			overlapPaint.setXfermode(new PorterDuffXfermode(OVERLAP_MODES[overlap]));
			overlapPaint.setFilterBitmap(paint.isFilterBitmap());
			overlapPaint.setColorFilter(paint.getColorFilter());
			overlapPaint.setAlpha(paint.getAlpha());
			canvas.drawBitmap(bitmap, null, rect, overlapPaint);
		}
	}
}
