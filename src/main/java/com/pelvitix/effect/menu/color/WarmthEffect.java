/*
 * Configures the shared tone-adjust menu for warmth and starts its slider at 50.
 */
package com.pelvitix.effect.menu.color;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 暖度效果
 * 
 */
public class WarmthEffect extends ToneAdjustMenu {

	public WarmthEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Warmth);

		// 默认暖度值
		setProgress(50);
	}
}
