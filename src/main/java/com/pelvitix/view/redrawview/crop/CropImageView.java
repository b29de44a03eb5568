package com.pelvitix.view.redrawview.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop frame over it. The frame is kept in bitmap
 * pixels, at the ratio (width/height) unless the ratio is free; a drag inside moves it.
 */
public class CropImageView extends View {

	// Ratio values: 0 leaves the frame free, -1 takes the bitmap's own ratio.
	private static final float RATIO_FREE = 0;
	private static final float RATIO_ORIGINAL = -1;

	private Bitmap bitmap;
	private float ratio = RATIO_FREE;
	private final RectF crop = new RectF();

	private final float density;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint shadePaint = new Paint();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	// Bitmap-to-view placement.
	private float scale = 1;
	private float offsetX;
	private float offsetY;

	// Touch: whether the drag started inside the frame.
	private boolean moving;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		shadePaint.setColor(0x99000000);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2 * density);
	}

	/**
	 * Sets the bitmap with a free frame over all of it. outputX and outputY are unused: the
	 * callers pass 0, 0, and the crop keeps its pixels as they are.
	 */
	public void initImage(Bitmap bitmap, int outputX, int outputY) {
		this.bitmap = bitmap;
		ratio = RATIO_FREE;
		resetFrame();
	}

	/** Puts the largest centred frame of the ratio (width/height) over the bitmap. */
	public void setRatio(float ratio) {
		this.ratio = ratio;
		resetFrame();
	}

	private float frameRatio() {
		if (ratio == RATIO_ORIGINAL && bitmap != null) {
			return (float) bitmap.getWidth() / bitmap.getHeight();
		}
		return ratio > 0 ? ratio : RATIO_FREE;
	}

	private void resetFrame() {
		if (bitmap == null) {
			crop.setEmpty();
			return;
		}
		float bw = bitmap.getWidth();
		float bh = bitmap.getHeight();
		float r = frameRatio();
		float w = bw;
		float h = bh;
		if (r > 0) {
			if (bw / bh > r) {
				w = bh * r;
			} else {
				h = bw / r;
			}
		}
		crop.set((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
		invalidate();
	}

	/** The frame's part of the bitmap, or null without a bitmap. */
	public Bitmap getCropImage() {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		Rect r = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
		r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		if (r.width() <= 0 || r.height() <= 0) {
			return null;
		}
		return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
	}

	private void updatePlacement() {
		float margin = 16 * density;
		float vw = getWidth() - 2 * margin;
		float vh = getHeight() - 2 * margin;
		if (bitmap == null || vw <= 0 || vh <= 0) {
			return;
		}
		scale = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
		offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		updatePlacement();
		RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
		RectF frame = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
				offsetX + crop.right * scale, offsetY + crop.bottom * scale);
		canvas.drawBitmap(bitmap, null, image, bitmapPaint);

		// Shade outside the frame, then the frame.
		canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
		canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
		canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
		canvas.drawRect(frame, linePaint);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		updatePlacement();
		// Touch point in bitmap pixels.
		float x = (event.getX() - offsetX) / scale;
		float y = (event.getY() - offsetY) / scale;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				moving = crop.contains(x, y);
				lastX = x;
				lastY = y;
				return moving;
			case MotionEvent.ACTION_MOVE:
				if (moving) {
					float dx = Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right));
					float dy = Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom));
					crop.offset(dx, dy);
				}
				lastX = x;
				lastY = y;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moving = false;
				return true;
		}
		return true;
	}
}
