/*
 * Tone slider menu bound to the Fade adjustment, where setAdjustType also sets the Fade title
 * text.
 */
package com.pelvitix.effect.adjust;

import android.content.Context;

import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.filter.model.type.AdjustType;

public class FadeMenu extends ToneAdjustMenu {

	public FadeMenu(Context context) {
		super(context);
		this.setAdjustType(AdjustType.Fade);
	}
	
}
