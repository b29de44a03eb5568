/*
 * Builds the store's top-level list, with one entry per sticker group, each showing a sample
 * sticker and tagged with its ItemType. getItem maps a list position back to that type.
 */
package com.pelvitix.sticker.store;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.sticker.store.StickerItem.ItemType;

public class StickerStore extends BaseItemList {

	public StickerStore(Context context) {
		super(context);
	}

	/**
	 * Index follows loadItems order, so 0 gives Current and 3 gives CatA. The cast needs every
	 * item to be a StickerItem, as createItem makes them.
	 */
	public ItemType getItem(int index) {
		StickerItem item = (StickerItem) items.get(index);
		return item.itemType;
	}

	/**
	 * The one path serves as name, icon and image.
	 */
	protected StickerItem createItem(ItemType itemType,String path){
		StickerItem item = new StickerItem(context);
		item.setName(path);
		item.setIconPath(path);
		item.setImagePath(path);
		
		item.itemType = itemType;

		return item;
	}
	
	@Override
	protected void loadItems() {
		// The order of these calls fixes each group's position for getItem.
		addItem(createItem(ItemType.Current, "sticker/twemoji/126.png"));
		addItem(createItem(ItemType.Emoji, "sticker/twemoji/1.png"));
		addItem(createItem(ItemType.CuteAnimal, "sticker/twemoji/185.png"));
		addItem(createItem(ItemType.CatA, "sticker/cat2/3.png"));
		addItem(createItem(ItemType.WildAnimal, "sticker/wildanimal/1.png"));
		addItem(createItem(ItemType.Makeup, "sticker/makeup/1.png"));
		addItem(createItem(ItemType.Food, "sticker/twemoji/280.png"));
		addItem(createItem(ItemType.Icon, "sticker/icon/emotion/24.png"));
		addItem(createItem(ItemType.Pixcel, "sticker/pixcel/19.png"));
		addItem(createItem(ItemType.Quote, "sticker/quote/1.png"));
	}
}
