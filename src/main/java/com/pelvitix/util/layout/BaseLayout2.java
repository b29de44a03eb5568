package com.pelvitix.util.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the app's composite views. The constructor inflates getContentID() into this layout,
 * then runs initViews, initData and initListeners, so a subclass can look up its children by id
 * while it is being built (also when it is inflated from XML). Setters a caller calls after
 * {@code new} therefore run after the hooks.
 */
public abstract class BaseLayout2 extends FrameLayout {

	protected Context context;

	public BaseLayout2(Context context) {
		super(context);
		setUp(context);
	}

	public BaseLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUp(context);
	}

	public BaseLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUp(context);
	}

	private void setUp(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(getContentID(), this, true);
		initViews();
		initData();
		initListeners();
	}

	/** The layout inflated into this view. */
	protected abstract int getContentID();

	/** Looks up the inflated children. */
	protected void initViews() {
	}

	/** Builds adapters and fills the views; the children are found by now. */
	protected void initData() {
	}

	/** Binds the click and change listeners. */
	protected void initListeners() {
	}

	/** Frees bitmaps and adapters held by this view. */
	public void release() {
	}
}
