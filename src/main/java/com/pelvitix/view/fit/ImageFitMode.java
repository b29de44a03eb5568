package com.pelvitix.view.fit;

/**
 * How a matrix image view places its bitmap in its bounds.
 */
public enum ImageFitMode {
	// Scaled to cover the whole view, centred; the overflow is cut off.
	FIT_CENTER_CROP,
	// Scaled to lie wholly inside the view, centred; the rest stays empty.
	FIT_CENTER_INSIDE,
	// Stretched to the view on both axes.
	FIT_XY
}
