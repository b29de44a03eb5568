package com.pelvitix.util.ratio;

/**
 * The aspect ratios the ratio and crop menus offer. getRatio() is width / height; RFREE is 0
 * (no fixed ratio) and RORI -1 (the photo's own ratio, which the caller knows).
 */
public enum AspectRatio {
	RFREE(0f),
	RORI(-1f),
	R1_1(1f),
	RGOLDEN(1.618034f),
	R2_3(2f / 3f),
	R3_2(3f / 2f),
	R3_4(3f / 4f),
	R4_3(4f / 3f),
	R3_5(3f / 5f),
	R5_3(5f / 3f),
	R9_16(9f / 16f),
	R16_9(16f / 9f);

	private final float ratio;

	AspectRatio(float ratio) {
		this.ratio = ratio;
	}

	public float getRatio() {
		return ratio;
	}
}
