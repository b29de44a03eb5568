/*
 * Lists the 54 makeup stickers, sticker/makeup/1.png to 54.png; an exception ends loading silently
 * with earlier items kept.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

public class MakeupPack extends BaseItemList {

	public MakeupPack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			for (int i = 1; i < 55; i++) {
				addItem(newItem("sticker/makeup/" + i + ".png"));
			}
		} catch (Exception e) {
		}
	}
}
