/*
 * Base for clip shapes. setBounds stores a rectangle, insets it by padding on each side into
 * clipBounds, and caches its width and height. Subclasses read these in getPath to rebuild the
 * shared path, so setBounds must run before getPath.
 */
package com.pelvitix.shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pelvitix.util.rect.RectUtils;

public abstract class ClipShape {
	protected float width;
	protected float height;

	private RectF bounds = new RectF();

	private float padding = 0;

	protected RectF clipBounds = new RectF();

	protected Path path = new Path();

	private void updateSize(){
		if (bounds == null)
			return;

		clipBounds.left = (bounds.left + padding);
		clipBounds.right = (bounds.right - padding);
		clipBounds.top = (bounds.top + padding);
		clipBounds.bottom = (bounds.bottom - padding);

		width = clipBounds.right - clipBounds.left;
		height = clipBounds.bottom - clipBounds.top;
	}

	public abstract Path getPath();

	public void setBounds(Rect bounds) {
		setBounds(RectUtils.toRectF(bounds));
	}


	/**
	 * Keeps the given RectF itself, not a copy. Later changes to it reach clipBounds only on the
	 * next setBounds call.
	 */
	public void setBounds(RectF bounds) {
		this.bounds = bounds;
		updateSize();
	}
}
