/*
 * Draws the thumbnail for one background entry into a box that RectUtils.scale derives from the
 * content area at factor 0.8. Color entries fill that box with their color. When the inherited
 * bitmap is valid, it is drawn into the same box from a source rectangle cut to the view's aspect
 * ratio. setItem must come before drawing, because drawImage reads item.type. drawSelection
 * outlines destRect, so it depends on drawImage having set that rectangle.
 */
package com.belnofen.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.util.rect.RectUtils;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.belnofen.background.BackgroundItem.BackgroundType;
import com.belnofen.squarequick.pro.R;

public class BackgroundPreview extends ItemView {
	private BackgroundItem item;
	private Rect sourceRect = new Rect();
	private Rect destRect = new Rect();

	public BackgroundPreview(Context context) {
		super(context);
	}

	@Override
	protected void drawImage(Canvas canvas, Rect contentRect, Paint paint) {
		// destRect is recomputed on every draw and is then reused by drawSelection.
		destRect = RectUtils.scale(contentRect, 0.8f);

		if (item.type == BackgroundType.Color) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(item.color);
			canvas.drawRect(destRect, paint);
		}

		if (!BitmapUtils.isInvalid(bitmap)) {
			// This is the content width over its height; for example, 80 by 80 gives 1.0, which is
			// passed to cropToRatio together with the full bitmap bounds.
			float viewRatio = (contentRect.right - contentRect.left) / (float) (contentRect.bottom - contentRect.top);
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			sourceRect.left = 0;
			sourceRect.top = 0;
			sourceRect.right = bitmapWidth;
			sourceRect.bottom = bitmapHeight;
			imageRect.left = contentRect.left;
			imageRect.top = contentRect.top;
			imageRect.right = contentRect.right;
			imageRect.bottom = contentRect.bottom;
			sourceRect = RectUtils.cropToRatio(sourceRect, viewRatio);

			canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
		}
	}

	public void setItem(BackgroundItem item) {
		this.item = item;
	}

	@Override
	protected void drawSelection(Canvas canvas, Rect contentRect, Paint paint) {
		paint.setColor(context.getResources().getColor(R.color.selected));
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawRect(destRect, paint);
		// Only the color is reset after the outline; the stroke style and width stay changed on
		// the shared paint.
		paint.setColor(Color.BLACK);
	}
}
