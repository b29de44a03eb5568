/*
 * Supplies the fixed, ordered list of effect tools for the effect menu, each with a FilterType, an
 * icon asset path and a label string. getItem and getItemObject return the FilterType rather than
 * the stored item, so a list position maps straight to an effect type. Positions follow the order
 * of the addItem calls in loadItems, so reordering them changes which type each tap reports.
 */
package com.pelvitix.effect.menu;

import android.content.Context;

import com.pelvitix.effect.R;
import com.pelvitix.effect.menu.EffectItem.FilterType;
import com.pelvitix.util.item.ItemListAdapter;

public class EffectDataSource extends ItemListAdapter {

	public EffectDataSource(Context context) {
		super(context);
	}
	
	/**
	 * Goes through super because this class's getItem returns the FilterType, not the stored
	 * item. Every entry comes from createItem, so the cast holds.
	 */
	public FilterType getItem(int position) {
		EffectItem item = (EffectItem)super.getItem(position);
		return item.filterType;
	}
	
	/**
	 * The item name is the enum constant's name, for example "Leak", and the FilterType is stored
	 * on the item's public field for getItem to read back.
	 */
	protected EffectItem createItem(FilterType type,String icon,int label){
		EffectItem item = new EffectItem(context);
		item.setName(type.toString());
		item.setIconPath(icon);
		item.setLabelId(label);
		item.filterType = type;
		return item;
	}

	@Override
	protected void loadItems() {
		// Thirteen entries in this order; Tint and Crop from FilterType are not listed here.
		addItem(this.createItem(FilterType.Filter, "ui/effect/effect_filter_material.png",R.string.effect_filter));
		addItem(this.createItem(FilterType.Leak, "ui/effect/effect_leak_material.png",R.string.effect_leak));
		addItem(this.createItem(FilterType.Border, "ui/effect/effect_frame_material.png",R.string.effect_frame));
		addItem(this.createItem(FilterType.Brightness, "ui/effect/effect_brightness_material.png",R.string.effect_brightness));
		addItem(this.createItem(FilterType.Contrast, "ui/effect/effect_contrast_material.png",R.string.effect_contrast));
		addItem(this.createItem(FilterType.Fade, "ui/effect/effect_fade.png",R.string.effect_fade));
		addItem(this.createItem(FilterType.Hue, "ui/effect/effect_hue_material.png",R.string.effect_hue));
		addItem(this.createItem(FilterType.Saturation, "ui/effect/effect_saturation.png",R.string.effect_saturation));
		addItem(this.createItem(FilterType.Warmth, "ui/effect/effect_warmth.png",R.string.effect_warmth));
		addItem(this.createItem(FilterType.HighLight, "ui/effect/effect_highlight.png",R.string.effect_highlight));
		addItem(this.createItem(FilterType.Shadow, "ui/effect/effect_shadow_material.png",R.string.effect_shadow));
		addItem(this.createItem(FilterType.Sharpen, "ui/effect/effect_sharpen_material.png",R.string.effect_sharpen));
		addItem(this.createItem(FilterType.Vignette, "ui/effect/effect_vignette_material.png",R.string.effect_vignette));
	}


	/**
	 * Returns the FilterType for the position, not the EffectItem.
	 */
	public Object getItemObject(int position) {
		return getItem(position);
	}

}
