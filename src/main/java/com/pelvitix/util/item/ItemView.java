package com.pelvitix.util.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.image.asset.load.ImageLoader;

/**
 * Draws one item inside a Rect: drawBackground, drawImage, drawLabel, then drawSelection when the
 * item is the selected one. The bitmap is read from the item's icon path (else its image path)
 * in the assets; an empty path gives no bitmap. An ItemView is an Item that draws itself.
 */
public class ItemView extends Item {

	/** The icon read from the assets, or null. */
	protected Bitmap bitmap;

	/** Work rects for subclasses: the image area, the drawn target, the label area, the text. */
	protected Rect imageRect = new Rect();
	protected Rect destRect = new Rect();
	protected Rect labelRect = new Rect();
	protected Rect textBounds = new Rect();

	private String loadedPath;

	/** Told when the picture changes outside a draw; null when nothing listens. */
	protected UpdateListener updateListener;

	public interface UpdateListener {
		void onUpdate();
	}

	public ItemView(Context context) {
		super(context);
		itemView = this;
	}

	/** Takes the paths and label of the item this view draws. */
	void bind(Item item) {
		iconPath = item.iconPath;
		imagePath = item.imagePath;
		path = item.path;
		labelId = item.labelId;
		label = item.getLabel();
	}

	/** The asset the bitmap comes from: the icon path, or the image path when there is no icon. */
	protected String getBitmapPath() {
		if (iconPath != null && !iconPath.equals("")) {
			return iconPath;
		}
		return imagePath;
	}

	/** Reads the bitmap unless it is already loaded from the same path. */
	@Override
	public void load() {
		String bitmapPath = getBitmapPath();
		if (bitmapPath == null || bitmapPath.equals("")) {
			release();
			return;
		}
		if (bitmap != null && !bitmap.isRecycled() && bitmapPath.equals(loadedPath)) {
			return;
		}
		release();
		bitmap = ImageLoader.load(context, bitmapPath);
		loadedPath = bitmapPath;
	}

	@Override
	public void release() {
		BitmapRecycler.recycle(bitmap);
		bitmap = null;
		loadedPath = null;
	}

	/** Draws the item in rect; the selection mark last. */
	public void draw(Canvas canvas, Rect rect, Paint paint, boolean selected) {
		load();
		if (label == null) {
			label = getLabel();
		}
		drawBackground(canvas, rect, paint);
		drawImage(canvas, rect, paint);
		drawLabel(canvas, rect, paint);
		if (selected) {
			drawSelection(canvas, rect, paint);
		}
	}

	protected void drawBackground(Canvas canvas, Rect rect, Paint paint) {
	}

	/** By default the bitmap is fitted inside rect, centred. */
	protected void drawImage(Canvas canvas, Rect rect, Paint paint) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		int w = rect.width();
		int h = rect.height();
		float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
		int dw = (int) (bitmap.getWidth() * scale);
		int dh = (int) (bitmap.getHeight() * scale);
		destRect.set(rect.left + (w - dw) / 2, rect.top + (h - dh) / 2,
				rect.left + (w + dw) / 2, rect.top + (h + dh) / 2);
		canvas.drawBitmap(bitmap, null, destRect, paint);
	}

	protected void drawLabel(Canvas canvas, Rect rect, Paint paint) {
	}

	protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
	}
}
