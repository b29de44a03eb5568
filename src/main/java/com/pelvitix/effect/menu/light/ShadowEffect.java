/*
 * Configures the shared tone-adjust menu for shadows and keeps the base class's starting progress.
 */
package com.pelvitix.effect.menu.light;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 暗部效果
 * 
 */
public class ShadowEffect extends ToneAdjustMenu {

	public ShadowEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Shadow);
	}
}
