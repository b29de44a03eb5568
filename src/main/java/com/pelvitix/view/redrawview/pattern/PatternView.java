package com.pelvitix.view.redrawview.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills itself with a bitmap repeated as tiles, at an alpha and in a transfer mode over what lies
 * beneath. A null pattern shows nothing.
 */
public class PatternView extends View {

	private Bitmap pattern;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public PatternView(Context context) {
		super(context);
	}

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setStaticPattern(Bitmap pattern) {
		this.pattern = pattern;
		if (pattern == null) {
			paint.setShader(null);
		} else {
			paint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
		invalidate();
	}

	public void setXform(Xfermode xform) {
		paint.setXfermode(xform);
		invalidate();
	}

	/** 0 (hidden) to 255 (opaque). */
	public void setViewAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pattern != null && !pattern.isRecycled()) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}
}
