/*
 * Fills the view with one colour or with a gradient. A gradient is used only when gradient mode is
 * on and there are at least two colours; otherwise the first colour fills the view. A null or
 * empty array draws nothing.
 */
package com.pelvitix.view.redrawview.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills itself with the first colour, or, in gradient mode with two or more colours, with a
 * linear gradient through them in the set orientation.
 */
public class ColorGridView extends View {

	/**
	 * The default single 0 fills with fully transparent black, so nothing shows.
	 */
	private int[] colors = new int[]{0};
	private boolean graidented = false;
	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
	private final GradientDrawable drawable = new GradientDrawable();

	public ColorGridView(Context context) {
		super(context);
	}

	public ColorGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	public void setGraidented(boolean graidented) {
		this.graidented = graidented;
		invalidate();
	}

	public void setOrientation(GradientDrawable.Orientation orientation) {
		this.orientation = orientation;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (colors == null || colors.length == 0) {
			return;
		}
		if (graidented && colors.length > 1) {
			// The GradientDrawable is reused, and its orientation, colours and bounds are set on
			// each draw so they follow the view's size.
			drawable.setOrientation(orientation);
			drawable.setColors(colors);
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
		} else {
			// For example, with gradient mode off and colours {red, blue}, the view is filled red.
			canvas.drawColor(colors[0]);
		}
	}
}
