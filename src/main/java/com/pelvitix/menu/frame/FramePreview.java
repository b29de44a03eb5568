package com.pelvitix.menu.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.menu.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

/**
 * Draws a frame icon inside a white outline at 95% of the item rect.
 */
public class FramePreview extends ItemView{

	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	
	public FramePreview(Context context) {
		super(context);
	}

	@Override
	protected void drawImage(Canvas canvas, Rect rect, Paint paint) {
		// dstRect is kept as a field because drawSelection draws its underline from it.
		dstRect = RectUtils.scale(rect, 0.95f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1.0f);
		canvas.drawRect(dstRect, paint);
		
		paint.setStyle(Paint.Style.FILL);
		if (!BitmapUtils.isInvalid(bitmap)){
			// Width over height of the item rect, e.g. 100x50 gives 2.0.
			float ratio = (rect.right-rect.left)*1.0f / (rect.bottom-rect.top);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			srcRect.left = 0;
			srcRect.top = 0;
			srcRect.right = width;
			srcRect.bottom = height;
			imageRect.left = rect.left;
			imageRect.top = rect.top;
			imageRect.right = rect.right;
			imageRect.bottom = rect.bottom;
			// Crop the bitmap to the aspect ratio of the item
			srcRect = RectUtils.cropToRatio(srcRect, ratio);
			canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		}
	}

	@Override
	protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
		paint.setColor(context.getResources().getColor(R.color.selected));
		paint.setStrokeWidth(5.0f);
		// Depends on dstRect from the latest drawImage call; before any such call it is the empty
		// Rect.
		canvas.drawLine(dstRect.left, rect.bottom, dstRect.right, rect.bottom, paint);
		// Resets the shared paint color after drawing the selection line.
		paint.setColor(Color.BLACK);
	}

}
