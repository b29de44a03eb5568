package com.pelvitix.util.color;

import java.util.Random;

public class ColorUtils {
	// the middle shades of ColorList: strong enough for a white icon on top
	private static final int[] PICKS = {
			0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
			0xFF00BCD4, 0xFF4CAF50, 0xFFFF9800, 0xFF795548
	};
	private static final Random random = new Random();

	/** A colour picked at random from the palette. */
	public static int pickColor() {
		return PICKS[random.nextInt(PICKS.length)];
	}
}
