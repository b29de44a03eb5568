/*
 * Draws a bitmap stretched over the drawable's bounds through one paint, which holds its alpha,
 * colour filter and transfer mode. Each setter changes that paint and invalidates. With a null or
 * recycled bitmap, draw paints nothing and both intrinsic sizes are -1.
 */
package com.pelvitix.view.drawable.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;

/**
 * A bitmap stretched over the drawable bounds, with its own alpha and transfer mode (a light
 * leak is drawn in a blending mode over what lies beneath).
 */
public class LeakDrawable extends Drawable {

	/**
	 * May be null or recycled; hasBitmap guards every use of it.
	 */
	protected Bitmap bitmap;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	protected final RectF dst = new RectF();

	public LeakDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	protected boolean hasBitmap() {
		return bitmap != null && !bitmap.isRecycled();
	}

	public void setXform(Xfermode xform) {
		paint.setXfermode(xform);
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (hasBitmap()) {
			// Copied from the bounds on each draw so bounds changes are followed. The null source
			// rectangle stretches the whole bitmap, so its aspect ratio is not kept.
			dst.set(getBounds());
			canvas.drawBitmap(bitmap, null, dst, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public int getAlpha() {
		return paint.getAlpha();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent, since alpha and the transfer mode can leave pixels partly see-through.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		// -1 means no intrinsic size, and ImageViewMatrixSeed.updateMatrix skips fitting when a
		// size is not positive.
		return hasBitmap() ? bitmap.getWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return hasBitmap() ? bitmap.getHeight() : -1;
	}
}
