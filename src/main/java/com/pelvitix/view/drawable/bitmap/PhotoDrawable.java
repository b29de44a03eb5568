package com.pelvitix.view.drawable.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import com.pelvitix.view.redrawview.frame.style.FrameStyle;

/**
 * The photo of a cell: colour matrix (mixed with the original by a factor), edge fade, drop
 * shadow, self overlap and a frame. Shadow and fade radii are in dp on screen; the view tells the
 * drawable its display scale so they keep their size whatever the zoom.
 */
public class PhotoDrawable extends BlurDrawable {

	private ColorMatrix colorMatrix;
	private float colorMatrixMix = 1f;
	private float fadeRadius = 0;
	private float shadowRadius = 0;
	private FrameStyle frameStyle;
	// Screen pixels per bitmap pixel.
	private float displayScale = 1f;

	private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF layerRect = new RectF();

	public PhotoDrawable(Bitmap bitmap) {
		super(bitmap);
		shadowPaint.setColor(0x99000000);
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	public void setColorMatrix(ColorMatrix matrix) {
		colorMatrix = matrix;
		updateColorFilter();
	}

	/** 0 shows the original colours, 1 the full colour matrix. */
	public void setColorMatrixMix(float mix) {
		colorMatrixMix = mix;
		updateColorFilter();
	}

	private void updateColorFilter() {
		if (colorMatrix == null) {
			paint.setColorFilter(null);
		} else {
			float[] m = colorMatrix.getArray();
			float[] identity = new ColorMatrix().getArray();
			float[] mixed = new float[20];
			for (int i = 0; i < 20; i++) {
				mixed[i] = identity[i] + (m[i] - identity[i]) * colorMatrixMix;
			}
			paint.setColorFilter(new ColorMatrixColorFilter(mixed));
		}
		invalidateSelf();
	}

	public void setFadeRadius(float radius) {
		fadeRadius = radius;
		invalidateSelf();
	}

	public void setShadowRadius(float radius) {
		shadowRadius = radius;
		invalidateSelf();
	}

	public void setFrameStyle(FrameStyle frameStyle) {
		this.frameStyle = frameStyle;
		invalidateSelf();
	}

	public void setDisplayScale(float scale) {
		if (scale > 0) {
			displayScale = scale;
		}
	}

	// Bitmap pixels for a length in dp on screen.
	private float toBitmapPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density / displayScale;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!hasBitmap()) {
			return;
		}
		layerRect.set(getBounds());
		dst.set(layerRect);

		// The shadow needs room inside the bounds, so the photo shrinks by the radius.
		float shadow = toBitmapPx(shadowRadius);
		if (shadow > 0 && dst.width() > 2 * shadow && dst.height() > 2 * shadow) {
			dst.inset(shadow, shadow);
			shadowPaint.setMaskFilter(new BlurMaskFilter(shadow, BlurMaskFilter.Blur.NORMAL));
			canvas.drawRect(dst, shadowPaint);
		}

		// Fade and overlap work in a layer so they only touch the photo.
		float fade = Math.min(toBitmapPx(fadeRadius), Math.min(dst.width(), dst.height()) / 2);
		int save = (fade > 0 || overlap != 0) ? canvas.saveLayer(layerRect, null) : canvas.save();
		canvas.drawBitmap(bitmap, null, dst, paint);
		drawOverlap(canvas, dst);

		// Each edge strip fades the photo's alpha from 0 at the edge to full at the radius.
		if (fade > 0) {
			fadeEdge(canvas, dst.left, dst.top, dst.left + fade, dst.bottom, dst.left, 0, dst.left + fade, 0);
			fadeEdge(canvas, dst.right - fade, dst.top, dst.right, dst.bottom, dst.right, 0, dst.right - fade, 0);
			fadeEdge(canvas, dst.left, dst.top, dst.right, dst.top + fade, 0, dst.top, 0, dst.top + fade);
			fadeEdge(canvas, dst.left, dst.bottom - fade, dst.right, dst.bottom, 0, dst.bottom, 0, dst.bottom - fade);
		}
		canvas.restoreToCount(save);

		if (frameStyle != null) {
			frameStyle.draw(canvas, dst);
		}
	}

	private void fadeEdge(Canvas canvas, float l, float t, float r, float b,
						  float x0, float y0, float x1, float y1) {
		fadePaint.setShader(new LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
		canvas.drawRect(l, t, r, b, fadePaint);
	}
}
