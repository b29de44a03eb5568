package com.pelvitix.view.color.straw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.pelvitix.view.color.listener.OnColorSelectedListener;

/**
 * Colour picker over a snapshot: while enabled, the point view is shown and a drag on it samples
 * the snapshot pixel under the finger (the snapshot and the point view cover the same area).
 */
public class StrawController {

	public interface OnStrawStateListener {
		void onStrawStateChanged(Boolean enabled);
	}

	private StrawPointView pointView;
	private Bitmap bitmap;
	private boolean enabled = false;
	private OnStrawStateListener stateListener;
	private OnColorSelectedListener colorListener;

	@SuppressLint("ClickableViewAccessibility")
	public StrawController(Context context, StrawPointView pointView) {
		this.pointView = pointView;
		pointView.setVisibility(View.INVISIBLE);
		pointView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!enabled) {
					return false;
				}
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
						|| action == MotionEvent.ACTION_UP) {
					pick(event.getX(), event.getY(), action == MotionEvent.ACTION_UP);
				}
				return true;
			}
		});
	}

	public void setListeners(OnStrawStateListener stateListener, OnColorSelectedListener colorListener) {
		this.stateListener = stateListener;
		this.colorListener = colorListener;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			// Starts at the centre with the colour there.
			pointView.setPoint(-1, -1, colorAt(pointView.getWidth() / 2f, pointView.getHeight() / 2f));
			pointView.setVisibility(View.VISIBLE);
		} else {
			pointView.setVisibility(View.INVISIBLE);
		}
		if (stateListener != null) {
			stateListener.onStrawStateChanged(enabled);
		}
	}

	private void pick(float x, float y, boolean done) {
		x = Math.max(0, Math.min(x, pointView.getWidth() - 1));
		y = Math.max(0, Math.min(y, pointView.getHeight() - 1));
		int color = colorAt(x, y);
		pointView.setPoint(x, y, color);
		if (colorListener != null) {
			colorListener.onColorSelected(color, done);
		}
	}

	// The snapshot pixel under a point of the view (the two may differ in size).
	private int colorAt(float x, float y) {
		if (bitmap == null || bitmap.isRecycled() || pointView.getWidth() <= 0 || pointView.getHeight() <= 0) {
			return 0;
		}
		int bx = (int) (x * bitmap.getWidth() / pointView.getWidth());
		int by = (int) (y * bitmap.getHeight() / pointView.getHeight());
		bx = Math.max(0, Math.min(bx, bitmap.getWidth() - 1));
		by = Math.max(0, Math.min(by, bitmap.getHeight() - 1));
		return bitmap.getPixel(bx, by);
	}
}
