package com.pelvitix.sticker.base;

import android.content.Context;

import com.pelvitix.sticker.store.StickerItem;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.item.ItemListAdapter;

/**
 * A sticker pack: the constructor loads its entries, one asset path each.
 */
public class BaseItemList extends ItemListAdapter<Item> {

	public BaseItemList(Context context) {
		super(context);
	}

	/** A grid entry whose name, icon and image are all the asset path. */
	protected Item newItem(String path) {
		StickerItem item = new StickerItem(context);
		item.setName(path);
		item.setIconPath(path);
		item.setImagePath(path);
		return item;
	}

	/** The asset path of the entry at position. */
	public String getEntry(int position) {
		return items.get(position).getImagePath();
	}
}
