package com.pelvitix.util.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: a box blur of the given radius run three times over rows and
 * columns, which comes close to a Gaussian blur.
 */
public class BlurProcessor {

	/**
	 * @param radius in pixels; below 1 nothing is blurred
	 * @param reuse  true blurs the given bitmap itself (it must be mutable), false works on a copy
	 */
	public static Bitmap blur(Bitmap source, int radius, boolean reuse) {
		if (source == null || source.isRecycled()) {
			return null;
		}
		Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] buffer = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, buffer, w, h, radius, 1, w);   // rows
			boxBlur(buffer, pixels, h, w, radius, w, 1);   // columns
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs lines of length len (count lines); step is the distance between neighbours on a line,
	 * lineStep the distance between line starts. Edge pixels are repeated past the border.
	 */
	private static void boxBlur(int[] in, int[] out, int len, int count, int r, int step, int lineStep) {
		int div = 2 * r + 1;
		for (int line = 0; line < count; line++) {
			int start = line * lineStep;
			int a = 0, red = 0, g = 0, b = 0;
			for (int i = -r; i <= r; i++) {
				int p = in[start + clamp(i, len) * step];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
				int pOut = in[start + clamp(i - r, len) * step];
				int pIn = in[start + clamp(i + r + 1, len) * step];
				a += (pIn >>> 24) - (pOut >>> 24);
				red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				b += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
