/*
 * Makes the touch image view's image a PhotoDrawable and tells it the current display scale. The
 * image can be cut to a path, to a mask's alpha, or both. When either cut is set, onDraw renders
 * the parent's drawing into an offscreen layer clipped to the path. It then draws the mask with
 * DST_IN, keeping only pixels where the mask is opaque, and merges the layer back.
 */
package com.pelvitix.view.imageview.matrix.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.pelvitix.view.drawable.bitmap.PhotoDrawable;

/**
 * Touch image view holding a PhotoDrawable, cut to a path (view coordinates) and/or to the alpha
 * of a mask bitmap stretched over the view.
 */
public class ImageViewMatrixTouchShape extends ImageViewMatrixTouch {

	private Path path;
	private Bitmap mask;
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final RectF viewRect = new RectF();

	public ImageViewMatrixTouchShape(Context context) {
		super(context);
		// DST_IN keeps what is already drawn, weighted by the mask's alpha; the paint is set up in
		// each constructor.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	public ImageViewMatrixTouchShape(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	public ImageViewMatrixTouchShape(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	protected Drawable createDrawable(Bitmap bitmap) {
		return new PhotoDrawable(bitmap);
	}

	@Override
	protected void onMatrixChanged(Matrix matrix) {
		// mapRadius(1) gives the image-to-view scale. For example, a 2000-pixel-wide bitmap fitted
		// into 500 pixels gives 0.25, so PhotoDrawable's dp-based shadow and fade cover four times
		// as many bitmap pixels.
		if (getDrawable() instanceof PhotoDrawable) {
			((PhotoDrawable) getDrawable()).setDisplayScale(matrix.mapRadius(1f));
		}
	}

	public void setPath(Path path) {
		this.path = path;
		invalidate();
	}

	public void setMask(Bitmap mask) {
		this.mask = mask;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean masked = mask != null && !mask.isRecycled();
		if (path == null && !masked) {
			super.onDraw(canvas);
			return;
		}
		viewRect.set(0, 0, getWidth(), getHeight());
		// The layer confines the clip and DST_IN to this view's drawing, leaving whatever lies
		// behind the view untouched.
		int save = canvas.saveLayer(viewRect, null);
		if (path != null) {
			// The path is in view coordinates and is applied inside the layer.
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
		if (masked) {
			// The mask is stretched over the whole view, whatever its own size.
			canvas.drawBitmap(mask, null, viewRect, maskPaint);
		}
		canvas.restoreToCount(save);
	}
}
