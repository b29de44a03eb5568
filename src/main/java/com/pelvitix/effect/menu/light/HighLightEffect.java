/*
 * Configures the shared tone-adjust menu for highlights and keeps the base class's starting
 * progress.
 */
package com.pelvitix.effect.menu.light;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 亮部效果
 * 
 */
public class HighLightEffect extends ToneAdjustMenu {

	public HighLightEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.HighLight);
	}
}
