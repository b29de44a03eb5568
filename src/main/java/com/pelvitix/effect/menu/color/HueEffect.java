/*
 * Configures the shared tone-adjust menu for hue and keeps whatever starting progress the base
 * class gives it.
 */
package com.pelvitix.effect.menu.color;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

/**
 * 色相效果
 * 
 */
public class HueEffect extends ToneAdjustMenu {

	public HueEffect(Context context) {
		super(context);
		setAdjustType(AdjustType.Hue);
	}
}
