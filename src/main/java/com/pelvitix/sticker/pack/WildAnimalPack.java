/*
 * Lists wild animal stickers 1–42 from sticker/wildanimal, skipping 38, so 41 items; an exception
 * ends loading silently.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

public class WildAnimalPack extends BaseItemList {

	public WildAnimalPack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			for (int i = 1; i < 43; i++) {
				// there is no sticker 38
				if (i != 38) {
					addItem(newItem("sticker/wildanimal/" + i + ".png"));
				}
			}
		} catch (Exception e) {
		}
	}
}
