/*
 * Builds the animal sticker list from numbered asset paths, adding 25 animal, 13 bird, 8 cat1 and
 * 75 twemoji images in that order. Any exception ends loading and keeps the items already added.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

public class AnimalPack extends BaseItemList {

	public AnimalPack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			for (int i = 1; i < 26; i++) {
				addItem(newItem("sticker/animal/" + i + ".png"));
			}

			for (int i = 1; i < 14; i++) {
				addItem(newItem("sticker/bird/" + i + ".png"));
			}

			for (int i = 1; i < 9; i++) {
				addItem(newItem("sticker/cat1/" + i + ".png"));
			}

			// These are twemoji 180–254, the same range EmojiPack loads for its Animal category.
			for (int i = 180; i < 255; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		} catch (Exception e) {
		}
	}

}
