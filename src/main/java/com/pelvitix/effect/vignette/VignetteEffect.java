/*
 * Reuses the tone adjustment menu, fixing its adjustment type to Vignette at construction.
 */
package com.pelvitix.effect.vignette;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

public class VignetteEffect extends ToneAdjustMenu {

	public VignetteEffect(Context context) {
		super(context);
		this.setAdjustType(AdjustType.Vignette);
	}

}
