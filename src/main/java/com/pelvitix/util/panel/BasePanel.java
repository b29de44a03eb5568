package com.pelvitix.util.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvitix.util.layout.BaseLayout2;

/**
 * Base of the editors' bottom menu strips. Same hooks as BaseLayout2: initViews, then initData,
 * then initListeners.
 */
public abstract class BasePanel extends BaseLayout2 {

	public BasePanel(Context context) {
		super(context);
	}

	public BasePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
