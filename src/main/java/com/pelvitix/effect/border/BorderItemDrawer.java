/*
 * Draws a border thumbnail. It outlines 90% of the item rect in thin white, then stretches the
 * bitmap into that same outline after cropping it to the rect's aspect ratio. drawSelection reuses
 * frameRect from the latest drawImage, so its underline lines up only after drawImage has run.
 */
package com.pelvitix.effect.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

public class BorderItemDrawer extends ItemView {

	private Rect cropRect = new Rect();
	private Rect frameRect = new Rect();

	public BorderItemDrawer(Context context) {
		super(context);
	}
	
	@Override
	protected void drawImage(Canvas canvas, Rect rect, Paint paint) {

		frameRect = RectUtils.scale(rect, 0.9f);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1f);
		canvas.drawRect(frameRect, paint);
		// Fill style is restored before any early return, so later drawing with this paint is not
		// stroked.
		paint.setStyle(Paint.Style.FILL);

		// The outline is already drawn at this point, so an item without a usable bitmap still
		// shows its frame.
		if (BitmapUtils.isInvalid(bitmap))
			return;


		// Width over height of the item rect; for example, an 80x100 rect gives 0.8, the ratio the
		// source crop is cut to.
		float ds = (rect.right - rect.left) / (float) (rect.bottom - rect.top);
		int rw = bitmap.getWidth();
		int rh = bitmap.getHeight();


		cropRect.left = 0;
		cropRect.top = 0;
		cropRect.right = rw;
		cropRect.bottom = rh;

		destRect.left = rect.left;
		destRect.top = rect.top;
		destRect.right = rect.right;
		destRect.bottom = rect.bottom;

		// crop the bitmap to the aspect ratio of the item
		cropRect = RectUtils.cropToRatio(cropRect, ds);

		canvas.drawBitmap(bitmap, cropRect, frameRect, paint);
	}

	@Override
	protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
		paint.setColor(context.getResources().getColor(R.color.selected));
		paint.setStrokeWidth(5f);
		// The underline spans the frame width from the last drawImage call.
		canvas.drawLine(this.frameRect.left, rect.bottom, this.frameRect.right,
				rect.bottom, paint);
		paint.setColor(Color.BLACK);

	}

}
