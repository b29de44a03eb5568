package com.pelvitix.util.rect;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtils {

	/** A new rect scaled by factor about the centre of rect (100x100 at 0.5 gives the middle 50x50). */
	public static Rect scale(Rect rect, float factor) {
		float cx = rect.exactCenterX();
		float cy = rect.exactCenterY();
		float hw = rect.width() * factor / 2f;
		float hh = rect.height() * factor / 2f;
		return new Rect(Math.round(cx - hw), Math.round(cy - hh), Math.round(cx + hw), Math.round(cy + hh));
	}

	/**
	 * The largest rect of the given width/height ratio centred inside rect (200x100 at ratio 1
	 * gives the middle 100x100). A ratio of 0 or less leaves the rect as it is.
	 */
	public static Rect cropToRatio(Rect rect, float ratio) {
		Rect result = new Rect(rect);
		if (ratio <= 0 || rect.height() <= 0) {
			return result;
		}
		float current = (float) rect.width() / rect.height();
		if (current > ratio) {
			int w = Math.round(rect.height() * ratio);
			result.left = rect.left + (rect.width() - w) / 2;
			result.right = result.left + w;
		} else {
			int h = Math.round(rect.width() / ratio);
			result.top = rect.top + (rect.height() - h) / 2;
			result.bottom = result.top + h;
		}
		return result;
	}

	/** Places a rect given in fractions of the whole (0..1) inside the pixel rect all. */
	public static Rect mapRect(Rect all, RectF fraction) {
		return new Rect(Math.round(all.left + fraction.left * all.width()),
				Math.round(all.top + fraction.top * all.height()),
				Math.round(all.left + fraction.right * all.width()),
				Math.round(all.top + fraction.bottom * all.height()));
	}

	public static RectF toRectF(Rect rect) {
		return new RectF(rect);
	}
}
