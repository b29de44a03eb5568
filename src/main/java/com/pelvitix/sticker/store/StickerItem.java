/*
 * A store list item tagged with the sticker group it stands for and drawn by a StickerView;
 * itemType defaults to Current.
 */
package com.pelvitix.sticker.store;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class StickerItem extends Item {
	public ItemType itemType = ItemType.Current;

	public enum ItemType {
		All, Current, CuteAnimal, CatA, Food, Emoji, Icon, Pixcel, Quote, WildAnimal, Makeup
	}

	public StickerItem(Context context) {
		super(context);
		itemView = new StickerView(context);
	}
}
