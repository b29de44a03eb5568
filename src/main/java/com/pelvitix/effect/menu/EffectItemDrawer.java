/*
 * Draws an effect tool tile. The icon is fitted into the top 62.5% of the item rect and drawn at
 * 70% scale, the label is centered in the space below, and the selected tile gets an underline
 * under the icon box. drawLabel and drawSelection both read destRect as drawImage last set it, so
 * they depend on drawImage having run first.
 */
package com.pelvitix.effect.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

public class EffectItemDrawer extends ItemView {

	private Rect iconRect = new Rect();

	public EffectItemDrawer(Context context) {
		super(context);
	}
	
	@Override
	protected void drawImage(Canvas canvas, Rect rect, Paint paint) {
		if (BitmapUtils.isInvalid(bitmap))return;
		int w = rect.right - rect.left;
		int h = rect.bottom - rect.top;
		h = (int) (h * 0.625);// .5:.8=.625
		float ds = w / (float) h;
		int rw = bitmap.getWidth();
		int rh = bitmap.getHeight();
		float rs = rw / (float) rh;
		destRect.left = rect.left;
		destRect.top = rect.top;
		destRect.right = rect.right;
		destRect.bottom = destRect.top + h;

		// The icon is narrower than the box, so it is fitted to the height and centered
		// horizontally. For a 70x50 box (ds 1.4) and a 100x100 icon (rs 1), s is 0.5, giving a
		// width of 50, left 10 and right 60.
		if (rs < ds) {
			float s = h / (float) rh;
			destRect.left = (int)((w - rw *s) / 2.f);
			destRect.top = 0;
			destRect.right = (int)(destRect.left + rw *s);
			destRect.bottom = h;
		}
		// The icon is wider than the box, so it is fitted to the width and centered vertically;
		// equal ratios keep the full box set above.
		if (rs > ds) {
			float s = w / (float) rw;
			destRect.left = 0;
			destRect.top = (int) ((h - rh * s) / 2.f);
			destRect.right = w;
			destRect.bottom = (int)(destRect.top + rh * s);
		}

		// The bitmap goes into RectUtils.scale(destRect, 0.7f), while the selection underline
		// still spans the whole of destRect.
		iconRect = RectUtils.scale(destRect, 0.7f);
		canvas.drawBitmap(bitmap, null, iconRect, paint);
	}
	
	@Override
	protected void drawLabel(Canvas canvas, Rect rect, Paint paint) {
		if(label != null){
			labelRect.left = rect.left;
			// The label area starts below the icon box, using destRect.bottom as an offset from
			// rect.top.
			labelRect.top = rect.top + destRect.bottom;
			labelRect.right = rect.right;
			labelRect.bottom = rect.bottom;
			// The starting text size is 37% of the label height, so a 30 px label area starts at
			// 11.1, and the loop below then cuts it by 10% per step until the text fits.
			float size = (labelRect.bottom - labelRect.top) * .37f;
			paint.setColor(Color.argb(255, 240, 240, 240));
			paint.setTextSize(size);
			paint.getTextBounds(label, 0, label.length(), this.textBounds);
			// shrink the text until it fits the label width
			while (textBounds.right - textBounds.left
					- (labelRect.right - labelRect.left) > 0) {
				size = (float) (size * .9);
				paint.setTextSize(size);
				paint.getTextBounds(label, 0, label.length(), this.textBounds);
			}
			// x and y center the measured bounds. Subtracting textBounds.left and textBounds.top
			// turns the bounds position into the drawText origin, since the baseline sits below
			// the text's top.
			float x = (labelRect.right - labelRect.left - (this.textBounds.right - this.textBounds.left)) / 2f;
			float y = (labelRect.bottom - labelRect.top - (this.textBounds.bottom - this.textBounds.top)) / 2f;
			canvas.drawText(label, x + labelRect.left - this.textBounds.left,y + labelRect.top - this.textBounds.top, paint);
		}
	}
	
	@Override
	protected void drawSelection(Canvas canvas,Rect rect,Paint paint){
		paint.setColor(context.getResources().getColor(R.color.selected));
		paint.setStrokeWidth(15f);
		canvas.drawLine(this.destRect.left,rect.bottom,this.destRect.right,rect.bottom,paint);
		paint.setColor(Color.BLACK);
	}

}
