/*
 * Tone slider menu bound to the Saturation adjustment, with its title set through setAdjustType
 * and its slider started at 50.
 */
package com.pelvitix.effect.adjust;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

public class SaturationMenu extends ToneAdjustMenu {

	public SaturationMenu(Context context) {
		super(context);
		this.setAdjustType(AdjustType.Saturation);
		this.setProgress(50);
	}

}
