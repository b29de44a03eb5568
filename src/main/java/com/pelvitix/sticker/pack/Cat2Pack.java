/*
 * Lists the 15 cat2 stickers, sticker/cat2/1.png through 15.png, and keeps earlier items if an
 * exception stops loading.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

public class Cat2Pack extends BaseItemList {

	public Cat2Pack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			for (int i = 1; i < 16; i++) {
				addItem(newItem("sticker/cat2/" + i + ".png"));
			}
		} catch (Exception e) {
		}
	}
}
