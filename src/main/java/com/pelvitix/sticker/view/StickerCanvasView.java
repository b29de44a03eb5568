package com.pelvitix.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvitix.sticker.callback.StickerCallback;
import com.pelvitix.sticker.model.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer that draws stickers over the photo. A touch selects the topmost sticker under
 * it, a drag moves it, the bottom-right handle scales and rotates it about its centre, and the
 * top-left handle deletes it. Touches that hit no sticker are not consumed, so they reach the
 * views below.
 */
public class StickerCanvasView extends View {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int SCALE = 2;
	private static final int DELETE = 3;

	private final List<StickerItem> stickers = new ArrayList<StickerItem>();
	private StickerItem selected;
	private StickerCallback callback;

	private int mode = NONE;
	private float lastX;
	private float lastY;

	public StickerCanvasView(Context context) {
		super(context);
	}

	public StickerCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Prepares the layer: it draws (no background) and takes touches. */
	public void init() {
		setWillNotDraw(false);
		setClickable(false);
	}

	/** Starts with nothing selected and no touch in progress. */
	public void initState() {
		selected = null;
		mode = NONE;
		for (StickerItem item : stickers) {
			item.deselect();
		}
		invalidate();
	}

	public void setStickerCallBack(StickerCallback callback) {
		this.callback = callback;
	}

	/**
	 * Adds a sticker on top, selected. Its matrix becomes extra, then base, then transform
	 * (transform is applied last, e.g. the scale and offset that place it).
	 */
	public void addSticker(StickerItem item, Matrix base, Matrix transform, Matrix extra) {
		Matrix m = new Matrix();
		if (extra != null) {
			m.set(extra);
		}
		if (base != null) {
			m.postConcat(base);
		}
		if (transform != null) {
			m.postConcat(transform);
		}
		item.matrix.set(m);
		stickers.add(item);
		select(item);
		invalidate();
	}

	public void removeSticker(StickerItem item) {
		stickers.remove(item);
		if (selected == item) {
			selected = null;
		}
		item.release();
		invalidate();
	}

	/** Deselects the selected sticker. */
	public void cancelSelection() {
		if (selected != null) {
			selected.deselect();
			selected = null;
		}
		invalidate();
	}

	/**
	 * Ends any touch and deselects every sticker, so only the stickers themselves are drawn: the
	 * editors call it before they draw the layout into the saved picture.
	 */
	public void deselectAll() {
		initState();
	}

	private void select(StickerItem item) {
		for (StickerItem s : stickers) {
			s.deselect();
		}
		selected = item;
		item.select();
	}

	private StickerItem findStickerAt(float x, float y) {
		for (int i = stickers.size() - 1; i >= 0; i--) {
			if (stickers.get(i).contains(x, y)) {
				return stickers.get(i);
			}
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (StickerItem item : stickers) {
			item.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				callback.onCanvasTouched();
				mode = NONE;
				if (selected != null && selected.isOnDeleteHandle(x, y)) {
					mode = DELETE;
				} else if (selected != null && selected.isOnScaleHandle(x, y)) {
					mode = SCALE;
				} else {
					StickerItem hit = findStickerAt(x, y);
					if (hit != null) {
						// the touched sticker comes to the top
						stickers.remove(hit);
						stickers.add(hit);
						select(hit);
						mode = DRAG;
						callback.onStickerSelected(hit);
					} else {
						cancelSelection();
						callback.onNothingSelected();
						callback.onCanvasReleased();
						return false;
					}
				}
				lastX = x;
				lastY = y;
				invalidate();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (selected != null && mode == DRAG) {
					selected.matrix.postTranslate(x - lastX, y - lastY);
					changed();
				} else if (selected != null && mode == SCALE) {
					float[] c = selected.center();
					float oldDx = lastX - c[0];
					float oldDy = lastY - c[1];
					float newDx = x - c[0];
					float newDy = y - c[1];
					float oldLen = (float) Math.hypot(oldDx, oldDy);
					float newLen = (float) Math.hypot(newDx, newDy);
					if (oldLen > 0 && newLen > 0) {
						float scale = newLen / oldLen;
						float degrees = (float) Math.toDegrees(Math.atan2(newDy, newDx) - Math.atan2(oldDy, oldDx));
						selected.matrix.postScale(scale, scale, c[0], c[1]);
						selected.matrix.postRotate(degrees, c[0], c[1]);
						changed();
					}
				}
				lastX = x;
				lastY = y;
				return true;
			case MotionEvent.ACTION_UP:
				if (mode == DELETE && selected != null && selected.isOnDeleteHandle(x, y)) {
					removeSticker(selected);
				}
				mode = NONE;
				callback.onCanvasReleased();
				return true;
			case MotionEvent.ACTION_CANCEL:
				mode = NONE;
				callback.onCanvasReleased();
				return true;
			default:
				return true;
		}
	}

	private void changed() {
		invalidate();
		callback.onStickerChanged(selected);
	}
}
