/*
 * Configures the shared tone-adjust menu for contrast and starts its slider at 50.
 */
package com.pelvitix.effect.menu.contrast;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 对比度效果
 * 
 */
public class ContrastEffect extends ToneAdjustMenu {

	public ContrastEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Contrast);

		// 默认对比度值
		setProgress(50);
	}
}
