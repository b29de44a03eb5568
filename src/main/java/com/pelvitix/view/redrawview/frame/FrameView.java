/*
 * Draws the set frame style over a rectangle covering the whole view; with no style it draws
 * nothing.
 */
package com.pelvitix.view.redrawview.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelvitix.view.redrawview.frame.style.FrameStyle;

/**
 * Draws one frame style over its whole area; null shows nothing.
 */
public class FrameView extends View {

	private FrameStyle frame;
	/**
	 * Reused and refilled from the current size on each draw, so onDraw allocates nothing.
	 */
	private final RectF rect = new RectF();

	public FrameView(Context context) {
		super(context);
	}

	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setFrame(FrameStyle frame) {
		this.frame = frame;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (frame != null) {
			rect.set(0, 0, getWidth(), getHeight());
			frame.draw(canvas, rect);
		}
	}
}
