package com.pelvitix.view.imageview.matrix.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvitix.view.drawable.bitmap.BlurDrawable;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.imageview.matrix.ImageViewMatrixSeed;

/**
 * Matrix image view moved with one finger and zoomed with two. In crop-scroll mode the image may
 * only scroll while it still covers the view (a smaller side stays centred). The listener hears
 * the first touch of each gesture.
 */
public class ImageViewMatrixTouch extends ImageViewMatrixSeed {

	private boolean touchEnable = true;
	private boolean cropScroll = false;

	private boolean dragging = false;
	private boolean pinching = false;
	private float lastX;
	private float lastY;
	private float lastSpan;

	public ImageViewMatrixTouch(Context context) {
		super(context);
	}

	public ImageViewMatrixTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewMatrixTouch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected Drawable createDrawable(Bitmap bitmap) {
		return new BlurDrawable(bitmap);
	}

	public void setTouchEnable(boolean touchEnable) {
		this.touchEnable = touchEnable;
		resetState();
	}

	/** With crop-scroll on the image keeps covering the view, so it is fitted by cropping. */
	public void setCropScroll(boolean cropScroll) {
		this.cropScroll = cropScroll;
		if (cropScroll) {
			displayType = ImageFitMode.FIT_CENTER_CROP;
		}
	}

	/** Forgets a gesture in progress. */
	public void resetState() {
		dragging = false;
		pinching = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnable || getDrawable() == null) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onImageTouch(event);
				}
				dragging = true;
				pinching = false;
				lastX = event.getX();
				lastY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() >= 2) {
					pinching = true;
					lastSpan = span(event);
					lastX = midX(event);
					lastY = midY(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pinching && event.getPointerCount() >= 2) {
					float x = midX(event);
					float y = midY(event);
					float spanNow = span(event);
					userMatrix.postTranslate(x - lastX, y - lastY);
					if (lastSpan > 0 && spanNow > 0) {
						userMatrix.postScale(spanNow / lastSpan, spanNow / lastSpan,
								x - contentWidth() / 2f, y - contentHeight() / 2f);
					}
					lastSpan = spanNow;
					lastX = x;
					lastY = y;
					moved();
				} else if (dragging) {
					userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					lastX = event.getX();
					lastY = event.getY();
					moved();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The drag goes on with a finger that stays down.
				pinching = false;
				int stay = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(stay);
				lastY = event.getY(stay);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				resetState();
				break;
		}
		return true;
	}

	private void moved() {
		updateMatrix();
		if (cropScroll) {
			RectF rect = getDisplayRect();
			if (rect != null) {
				userMatrix.postTranslate(limit(rect.left, rect.right, contentWidth()),
						limit(rect.top, rect.bottom, contentHeight()));
				updateMatrix();
			}
		}
	}

	// The shift that keeps [start,end] over [0,size], or centres it when it is shorter.
	private static float limit(float start, float end, float size) {
		if (end - start < size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	private static float midX(MotionEvent event) {
		return (event.getX(0) + event.getX(1)) / 2f;
	}

	private static float midY(MotionEvent event) {
		return (event.getY(0) + event.getY(1)) / 2f;
	}
}
