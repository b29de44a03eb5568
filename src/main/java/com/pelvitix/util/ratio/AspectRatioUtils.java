package com.pelvitix.util.ratio;

public class AspectRatioUtils {

	/** Width / height of the ratio (R16_9 gives 1.777..); RFREE 0, RORI -1. */
	public static float getRatio(AspectRatio ratio) {
		return ratio == null ? 0f : ratio.getRatio();
	}
}
