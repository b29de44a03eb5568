/*
 * Configures the shared tone-adjust menu for brightness and starts its slider at 50.
 */
package com.pelvitix.effect.menu.light;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 亮度效果
 * 
 */
public class BrightnessEffect extends ToneAdjustMenu {

	public BrightnessEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Brightness);

		// 默认亮度值
		setProgress(50);
	}
}
