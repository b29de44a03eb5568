package com.pelvitix.view.redrawview.image.listener;

import android.graphics.PointF;

/**
 * Gestures on a ScrollImageView: a one-finger drag by a delta, a two-finger pinch by a factor
 * about a point of the view.
 */
public interface ImageScrollListener {
	void onScroll(float deltaX, float deltaY);

	void onScale(float scaleBy, PointF centerPoint);
}
