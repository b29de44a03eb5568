/*
 * List item for one effect tool, drawn by EffectItemDrawer and tagged with the FilterType that the
 * effect menu reports when it is tapped.
 */
package com.pelvitix.effect.menu;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class EffectItem extends Item{
	
	public static enum FilterType{
		Filter,
		Leak,
		Border,
		Brightness,
		Contrast,
		Fade,
		Hue,
		Saturation,
		Tint,
		Warmth,
		HighLight,
		Shadow,
		Sharpen,
		Vignette,
		
		Crop,
	}
	
	public FilterType filterType;
	
	public EffectItem(Context context) {
		super(context);
		this.itemView = new EffectItemDrawer(context);
	}

}
