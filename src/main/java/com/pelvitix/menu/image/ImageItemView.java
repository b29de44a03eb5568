/*
 * Draws one image item: a white one-pixel frame at 90% of the view, then the bitmap, cropped to
 * the view's aspect ratio and drawn into that frame. drawImage also copies the view bounds into
 * imageRect. drawSelection later scales imageRect the same way to lay a thicker frame in the
 * selected colour on top.
 */
package com.pelvitix.menu.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.pelvitix.menu.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

public class ImageItemView extends ItemView {

	private Rect bitmapRect = new Rect();
	private Rect drawRect = new Rect();
	
	public ImageItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void drawImage(Canvas canvas, Rect viewRect, Paint paint) {
		// 边框
		drawRect = RectUtils.scale(viewRect, 0.9F);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		canvas.drawRect(drawRect, paint);
		
		// 图片
		paint.setStyle(Style.FILL);
		if ( !BitmapUtils.isInvalid(bitmap) ) {
			// This is the cell's width over its height: a 120 by 80 cell gives 1.5, and the source
			// rectangle is then cropped to that ratio.
			float viewRatio = (float) (viewRect.right-viewRect.left) / (viewRect.bottom-viewRect.top);
			
			// 图片的区域，需要计算，因为是居中剪切
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// Reset to the full bitmap on each draw, because the crop below replaces bitmapRect
			// and would otherwise start from the previous result.
			bitmapRect.left = 0;
			bitmapRect.top = 0;
			bitmapRect.right = bitmapWidth;
			bitmapRect.bottom = bitmapHeight;
			
			// drawSelection reuses imageRect. It is only updated when the bitmap is valid.
			imageRect.left = viewRect.left;
			imageRect.top = viewRect.top;
			imageRect.right = viewRect.right;
			imageRect.bottom = viewRect.bottom;
			
			bitmapRect = RectUtils.cropToRatio(bitmapRect, viewRatio);
			canvas.drawBitmap(bitmap, bitmapRect, drawRect, paint);
		}
	}
	
	@Override
	protected void drawSelection(Canvas canvas, Rect viewRect, Paint paint) {
		// 选中状态的边框
		paint.setColor(context.getResources().getColor(R.color.selected));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(3);
		// Uses the same 0.9 scale as the border in drawImage, so the selected frame lies over it.
		canvas.drawRect(RectUtils.scale(imageRect, 0.9F), paint);
	}

}
