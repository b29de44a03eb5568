package com.pelvitix.view.redrawview.frame.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.pelvitix.util.image.asset.load.ImageLoader;

/**
 * Frame taken from an asset image (path set by the caller), stretched over the rectangle. The
 * image is decoded on the first draw and kept.
 */
public class AssetFrameStyle extends FrameStyle {

	public String path;

	private Context context;
	private Bitmap bitmap;

	public AssetFrameStyle(Context context) {
		this.context = context;
	}

	@Override
	public void draw(Canvas canvas, RectF rect) {
		if (path == null) {
			return;
		}
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = ImageLoader.load(context, path);
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, rect, paint);
		}
	}
}
