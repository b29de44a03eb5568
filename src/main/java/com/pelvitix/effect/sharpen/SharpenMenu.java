/*
 * Tone slider menu bound to the Sharpen adjustment, titled through setAdjustType.
 */
package com.pelvitix.effect.sharpen;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

public class SharpenMenu extends ToneAdjustMenu {

	public SharpenMenu(Context context) {
		super(context);
		this.setAdjustType(AdjustType.Sharpen);
	}


}
