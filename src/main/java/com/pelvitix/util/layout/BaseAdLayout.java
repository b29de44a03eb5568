package com.pelvitix.util.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen layout that may hold an ad slot. Callers call init() after setting it up; the
 * slot is shown only when the subclass enables it. onLayoutReady runs once the layout has its
 * first size.
 */
public abstract class BaseAdLayout extends BaseLayout2 {

	private boolean layoutReady = false;

	public BaseAdLayout(Context context) {
		super(context);
	}

	public BaseAdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseAdLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Whether this layout shows its ad slot. */
	protected abstract boolean isAdEnabled();

	/** The view group that holds the ad, or null. */
	protected abstract ViewGroup getAdLayout();

	/** Shows or hides the ad slot. */
	public void init() {
		ViewGroup adLayout = getAdLayout();
		if (adLayout != null) {
			adLayout.setVisibility(isAdEnabled() ? View.VISIBLE : View.GONE);
		}
	}

	/** Called once, after the first layout pass gave this view a size. */
	protected void onLayoutReady() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!layoutReady && w > 0 && h > 0) {
			layoutReady = true;
			// Posted, because the hook may change child layout params.
			post(new Runnable() {
				@Override
				public void run() {
					onLayoutReady();
					requestLayout();
				}
			});
		}
	}
}
