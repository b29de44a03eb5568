/*
 * Configures the shared tone-adjust menu for tint and starts its slider at 50.
 */
package com.pelvitix.effect.menu.color;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 色调效果
 * 
 */
public class TintEffect extends ToneAdjustMenu {

	public TintEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Tint);

		// 默认色调值
		setProgress(50);
	}
}
