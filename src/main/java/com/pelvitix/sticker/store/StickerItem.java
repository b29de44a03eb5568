package com.pelvitix.sticker.store;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItem;

public class StickerItem extends BaseItem {
	/**
	 * Defaults to Current until it is set.
	 */
	public ItemType itemType = ItemType.Current;

	public enum ItemType {
		All, Current, CuteAnimal, CatA, Food, Emoji, Icon, Pixcel, Quote, WildAnimal, Makeup
	}

	public StickerItem(Context context) {
		super(context);
		// Each item draws through its own StickerView.
		view = new StickerView(context);
	}
}
