/*
 * Thumbnail for one light-leak choice: a white frame at 90% of the view, with the icon cropped to
 * the view's aspect ratio and drawn inside it. destRect is set on each image draw and reused by
 * drawSelection, so the underline spans the frame drawn last.
 */
package com.pelvitix.effect.menu.leak;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.rect.RectUtils;
import com.pelvitix.util.item.ItemView;

/**
 * 透光效果缩略图
 * 
 */
public class LeakThumb extends ItemView {

    private Rect sourceRect = new Rect();
	/**
	 * Replaced on every drawImage, so drawSelection uses the last frame drawn.
	 */
	private Rect destRect = new Rect();

	public LeakThumb(Context context) {
		super(context);
	}

	@Override
	protected void drawImage(Canvas canvas, Rect view, Paint paint) {
		// The frame is the view scaled by 0.9, leaving a margin for the outline.
		destRect = RectUtils.scale(view, 0.9f);

		// 缩略图区域框线
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		canvas.drawRect(destRect, paint);

		// Switched back to fill so later drawing on this paint isn't outlined.
		paint.setStyle(Style.FILL);

		// With no valid bitmap only the empty frame is drawn, as for the "no leak" entry.
		if (!BitmapUtils.isInvalid(bitmap)) {
			// 缩略图区域宽高比
			float viewRatio = (float) (view.right - view.left) / (view.bottom - view.top);

			// 图像的宽度和高度
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			sourceRect.left = 0;
			sourceRect.top = 0;
			sourceRect.right = bmpWidth;
			sourceRect.bottom = bmpHeight;

			// 缩略图绘制区域
			imageRect.left = view.left;
			imageRect.top = view.top;
			imageRect.right = view.right;
			imageRect.bottom = view.bottom;

			// 保持图片宽高比，将缩略图绘制区域缩小裁切
			sourceRect = RectUtils.cropToRatio(sourceRect, viewRatio);

			// 绘制缩略图
			canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
		}

	}

	@Override
	protected void drawSelection(Canvas canvas, Rect view, Paint paint) {
		// 下划线
		paint.setColor(context.getResources().getColor(R.color.selected));
		// Thinner than the filter underline, drawn at the bottom of the view, under the frame.
		paint.setStrokeWidth(5);
		canvas.drawLine(destRect.left, view.bottom, destRect.right, view.bottom, paint);

		// 回复默认的画笔颜色
		paint.setColor(Color.BLACK);
	}
}
