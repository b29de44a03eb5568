/*
 * Lists food stickers: 20 from sticker/food, then twemoji 292–334 and 255–291, the ranges
 * EmojiPack uses for Food and Fruit. An exception stops loading silently.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

public class FoodPack extends BaseItemList {

	public FoodPack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			for (int i = 1; i < 21; i++) {
				addItem(newItem("sticker/food/" + i + ".png"));
			}

			for (int i = 292; i < 335; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}

			for (int i = 255; i < 292; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		} catch (Exception e) {
		}
	}
}
