/*
 * Thumbnail that previews one filter applied to a shared source image. setSourceImage supplies the
 * bitmap, load runs the filter once and caches the result, and drawImage paints that result into
 * the area the base view laid out. A translucent band over the lowest quarter of the image carries
 * the label, shrunk until it fits, and selection is an underline along the image's bottom. release
 * frees the filtered copy and frees the source only when keepSource is false.
 */
package com.pelvitix.effect.menu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.effect.R;
import com.pelvitix.filter.FilterApplier;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.item.ItemView;

public class FilterThumb extends ItemView {

	/**
	 * 滤镜缩放图
	 */
	private Bitmap thumbnail;

	/**
	 * 是否保持全图引用，不回收。
	 */
	public boolean keepSource = true;

	/**
	 * 滤镜类型
	 */
	private FilterType filterType = FilterType.NOFILTER;

	/**
	 * Reused on every label draw instead of allocating a new rectangle.
	 */
	private Rect titleRect = new Rect();

	public FilterThumb(Context context) {
		super(context);
	}

	@Override
	public void load() {
		// Every draw loads, and the update redraws: the filter runs once per thumbnail.
		if (BitmapUtils.isValid(thumbnail)) {
			return;
		}
		// Filters the source bitmap with filterType; the callback stores the result and asks for a
		// redraw, which then returns early at the check above.
		FilterApplier.apply(context, bitmap, filterType, new FilterCallback() {

			@Override
			public void onFiltered(Bitmap bitmap) {
				thumbnail = bitmap;
				if (updateListener != null) {
					updateListener.onUpdate();
				}
			}
		});
	}

	public void setSourceImage(Bitmap bitmap) {
		// Only stores the reference; a thumbnail that has already filtered keeps its old result.
		this.bitmap = bitmap;
	}

	@Override
	protected void drawImage(Canvas canvas, Rect view, Paint paint) {
		super.drawImage(canvas, view, paint);
		// imageRect takes the area set by the base draw, so the label band and the selection line
		// follow the drawn image.
		imageRect.set(destRect);
		if (BitmapUtils.isValid(thumbnail)) {
			// Until the filter finishes only the base image is shown.
			canvas.drawBitmap(thumbnail, null, imageRect, paint);
		}
	}

	public void setFilterType(FilterType filterType) {
		this.filterType = filterType;
	}

	@Override
	protected void drawLabel(Canvas canvas, Rect view, Paint paint) {
		// With no label neither the band nor any text is drawn.
		if (label == null) {
			return;
		}

		// 计算阴影的显示区域
		titleRect.left = imageRect.left;
		// Top is 0.75 of the image height below its top; with a height of 100 the band covers
		// its lowest 25.
		titleRect.top = imageRect.top + (int) ((imageRect.bottom - imageRect.top) * 0.75);
		titleRect.right = imageRect.right;
		titleRect.bottom = imageRect.bottom;

		// 计算阴影色
		int alpha = 200;
		// Light grey at alpha 200 of 255, so the image stays partly visible under the band.
		paint.setColor(Color.argb(alpha, 240, 240, 240));

		// 画阴影色
		canvas.drawRect(titleRect, paint);

		// Text starts at two thirds of the band height: a band of 25 gives a size of about 16.7.
		float size = (titleRect.bottom - titleRect.top) * 0.6666667F;
		paint.setColor(Color.BLACK);

		// 上下居中显示标题文字
		paint.setTextSize(size);
		paint.getTextBounds(label, 0, label.length(), textBounds);
		// Shrinks the text by 10% until it is no wider than the band; a 120-wide label in a
		// 100-wide band becomes 108, then about 97, and stops.
		while (textBounds.right - textBounds.left - (titleRect.right - titleRect.left) > 0) {
			size = (float) (size * 0.9);
			paint.setTextSize(size);
			paint.getTextBounds(label, 0, label.length(), textBounds);
		}

		// Half the leftover width and height, used to centre the text bounds in the band.
		float centerX = (titleRect.right - titleRect.left - (textBounds.right - textBounds.left)) / 2.0F;
		float centerY = (titleRect.bottom - titleRect.top - (textBounds.bottom - textBounds.top)) / 2.0F;
		// Subtracting the bounds' left and top turns the centred box into a baseline origin, since
		// text bounds are measured from the baseline and their top is negative.
		float textX = centerX + titleRect.left - textBounds.left;
		float textY = centerY + titleRect.top - textBounds.top;
		canvas.drawText(label, textX, textY, paint);
	}

	@Override
	protected void drawSelection(Canvas canvas, Rect view, Paint paint) {
		// 下划线
		paint.setColor(context.getResources().getColor(R.color.selected));
		// A wide stroke so the underline stands out below the image.
		paint.setStrokeWidth(10);
		canvas.drawLine(imageRect.left, imageRect.bottom, imageRect.right, imageRect.bottom, paint);

		// 回复默认的画笔颜色
		paint.setColor(Color.BLACK);
	}

	@Override
	public void release() {
		BitmapRecycler.recycle(thumbnail);
		// keepSource starts true because FilterMenu hands one shared bitmap to every thumbnail.
		if (!keepSource) {
			BitmapRecycler.recycle(bitmap);
		}
	}
}
