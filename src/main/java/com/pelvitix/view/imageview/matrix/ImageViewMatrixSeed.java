package com.pelvitix.view.imageview.matrix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelvitix.view.drawable.bitmap.LeakDrawable;
import com.pelvitix.view.fit.ImageFitMode;

/**
 * Image view placed by matrices. The bitmap is turned (rotations, flips) about its centre, fitted
 * to the view by the display type, then moved and zoomed by the user's matrix, which works about
 * the view centre so a resize keeps the picture centred.
 */
public class ImageViewMatrixSeed extends ImageView {

	public interface OnImageTouchListener {
		void onImageTouch(MotionEvent event);
	}

	private static final float ZOOM_STEP = 1.1f;
	// A move step is this part of the view's width or height.
	private static final float MOVE_STEP = 1 / 20f;

	protected ImageFitMode displayType = ImageFitMode.FIT_CENTER_INSIDE;
	protected OnImageTouchListener listener;

	// Rotations and flips, about the bitmap centre.
	protected final Matrix orientMatrix = new Matrix();
	// Zoom and moves, about the view centre.
	protected final Matrix userMatrix = new Matrix();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();

	public ImageViewMatrixSeed(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewMatrixSeed(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewMatrixSeed(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setScaleType(ScaleType.MATRIX);
	}

	public void setListener(OnImageTouchListener listener) {
		this.listener = listener;
	}

	protected Drawable createDrawable(Bitmap bitmap) {
		return new LeakDrawable(bitmap);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap, false);
	}

	/** keep=true keeps the rotation, flips, zoom and moves (a filtered copy of the same photo). */
	public void setImageBitmap(Bitmap bitmap, boolean keep) {
		setImageDrawable(bitmap == null ? null : createDrawable(bitmap));
		if (!keep) {
			orientMatrix.reset();
			userMatrix.reset();
		}
		updateMatrix();
	}

	/** Takes effect at the next applyDisplayType, new image or size change. */
	public void setDisplayType(ImageFitMode displayType) {
		this.displayType = displayType;
	}

	/** Fits the image anew by the display type, dropping zoom and moves. */
	public void applyDisplayType() {
		userMatrix.reset();
		updateMatrix();
	}

	/** Fits the image to the current size again, keeping the user's zoom and moves. */
	public void refresh() {
		updateMatrix();
	}

	public void resetMatrix() {
		orientMatrix.reset();
		userMatrix.reset();
		updateMatrix();
	}

	protected int contentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	protected int contentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	protected void updateMatrix() {
		Drawable drawable = getDrawable();
		int vw = contentWidth();
		int vh = contentHeight();
		if (drawable == null || vw <= 0 || vh <= 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float bw = drawable.getIntrinsicWidth();
		float bh = drawable.getIntrinsicHeight();
		baseMatrix.setTranslate(-bw / 2f, -bh / 2f);
		baseMatrix.postConcat(orientMatrix);
		RectF turned = new RectF(0, 0, bw, bh);
		baseMatrix.mapRect(turned);
		float sx = vw / turned.width();
		float sy = vh / turned.height();
		if (displayType == ImageFitMode.FIT_CENTER_CROP) {
			sx = sy = Math.max(sx, sy);
		} else if (displayType == ImageFitMode.FIT_CENTER_INSIDE) {
			sx = sy = Math.min(sx, sy);
		}
		baseMatrix.postScale(sx, sy);

		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(userMatrix);
		displayMatrix.postTranslate(vw / 2f, vh / 2f);
		setImageMatrix(displayMatrix);
		onMatrixChanged(displayMatrix);
		invalidate();
	}

	/** Called with the new image-to-view matrix. */
	protected void onMatrixChanged(Matrix matrix) {
	}

	/** Where the image lies in the view's content area, or null without an image. */
	protected RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		if (drawable == null || contentWidth() <= 0) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		displayMatrix.mapRect(rect);
		return rect;
	}

	public void rotateRight() {
		orientMatrix.postRotate(90);
		updateMatrix();
	}

	public void rotateLeft() {
		orientMatrix.postRotate(-90);
		updateMatrix();
	}

	public void flipHorizontal() {
		orientMatrix.postScale(-1, 1);
		updateMatrix();
	}

	public void flipVertical() {
		orientMatrix.postScale(1, -1);
		updateMatrix();
	}

	public void moveLeft() {
		moveBy(-contentWidth() * MOVE_STEP, 0);
	}

	public void moveRight() {
		moveBy(contentWidth() * MOVE_STEP, 0);
	}

	public void moveUp() {
		moveBy(0, -contentHeight() * MOVE_STEP);
	}

	public void moveDown() {
		moveBy(0, contentHeight() * MOVE_STEP);
	}

	public void moveBy(float dx, float dy) {
		userMatrix.postTranslate(dx, dy);
		updateMatrix();
	}

	/** The distance between the first two fingers. */
	protected static float span(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Scales by a factor about a point of the view. */
	protected void scaleBy(float scale, float x, float y) {
		userMatrix.postScale(scale, scale, x - contentWidth() / 2f, y - contentHeight() / 2f);
		updateMatrix();
	}

	/**
	 * Moves the image so its edge meets the view's edge on the given side(s): LEFT, RIGHT, TOP,
	 * BOTTOM or a combination; CENTER (or CENTER_HORIZONTAL, CENTER_VERTICAL) centres it.
	 */
	public void setGravity(int gravity) {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float dx = 0;
		float dy = 0;
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		if (horizontal == Gravity.LEFT) {
			dx = -rect.left;
		} else if (horizontal == Gravity.RIGHT) {
			dx = contentWidth() - rect.right;
		} else if (horizontal == Gravity.CENTER_HORIZONTAL) {
			dx = (contentWidth() - rect.left - rect.right) / 2;
		}
		if (vertical == Gravity.TOP) {
			dy = -rect.top;
		} else if (vertical == Gravity.BOTTOM) {
			dy = contentHeight() - rect.bottom;
		} else if (vertical == Gravity.CENTER_VERTICAL) {
			dy = (contentHeight() - rect.top - rect.bottom) / 2;
		}
		moveBy(dx, dy);
	}

	/** Sets the user's zoom (1 = as fitted) about the view centre. */
	public void zoomTo(float zoom) {
		float current = userMatrix.mapRadius(1f);
		if (current > 0 && zoom > 0) {
			userMatrix.postScale(zoom / current, zoom / current);
			updateMatrix();
		}
	}

	/** Zooms in one step (the zoom-in control). */
	public void zoomIn() {
		userMatrix.postScale(ZOOM_STEP, ZOOM_STEP);
		updateMatrix();
	}

	/** Zooms out one step (the zoom-out control). */
	public void zoomOut() {
		userMatrix.postScale(1 / ZOOM_STEP, 1 / ZOOM_STEP);
		updateMatrix();
	}
}
