package com.pelvitix.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvitix.util.bitmap.BitmapRecycler;

/**
 * Plain image view that skips drawing a bitmap already recycled by its owner, and can drop and
 * free its bitmap with release().
 */
public class ImageViewSeed extends ImageView {

	public ImageViewSeed(Context context) {
		super(context);
	}

	public ImageViewSeed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewSeed(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private Bitmap getBitmap() {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null && bitmap.isRecycled()) {
			return;
		}
		super.onDraw(canvas);
	}

	/** Drops the image and recycles its bitmap. */
	public void release() {
		Bitmap bitmap = getBitmap();
		setImageDrawable(null);
		BitmapRecycler.recycle(bitmap);
	}
}
