/*
 * Builds an emoji sticker list filtered by the EmojiCategory given at construction. Each category
 * maps to fixed asset ranges, mostly numbered twemoji files plus a few in twemoji/new. All passes
 * every check, so it concatenates the blocks in the order Face, People, Hand, Clothing, Animal,
 * Fruit, Food. A category with no block here, such as Sport, yields an empty list.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.sticker.pack.option.EmojiOptions.EmojiCategory;

public class EmojiPack extends BaseItemList {
	/**
	 * loadItems reads this to choose which blocks to add.
	 */
	private EmojiCategory category;

	public EmojiPack(Context context, EmojiCategory category) {
		super(context);
		this.category = category;
		// Runs only after category is assigned, because loadItems depends on it.
		loadItems();
	}

	@Override
	protected void loadItems() {
		// Face takes myemoji 1–36, twemoji/new 1–11, twemoji/new/new 1–8, then twemoji 1–60 and
		// 173–179.
		if (category == EmojiCategory.Face || category == EmojiCategory.All) {
			for (int i = 1; i < 37; i++) {
				addItem(newItem("sticker/myemoji/" + i + ".png"));
			}
			
			for (int i = 1; i < 12; i++) {
				addItem(newItem("sticker/twemoji/new/" + i + ".png"));
			}
			
			for (int i = 1; i < 9; i++) {
				addItem(newItem("sticker/twemoji/new/new/" + i + ".png"));
			}

			for (int i = 1; i < 61; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
			
			for (int i = 173; i < 180; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}

		// People takes twemoji/new 16–18, then twemoji 61–100.
		if (category == EmojiCategory.People || category == EmojiCategory.All) {
			addItem(newItem("sticker/twemoji/new/16.png"));
			
			addItem(newItem("sticker/twemoji/new/17.png"));
			
			addItem(newItem("sticker/twemoji/new/18.png"));
			
			for (int i = 61; i < 101; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}

		// Hand takes twemoji/new 12–15, then twemoji 101–149.
		if (category == EmojiCategory.Hand || category == EmojiCategory.All) {
			addItem(newItem("sticker/twemoji/new/12.png"));
			
			addItem(newItem("sticker/twemoji/new/13.png"));
			
			addItem(newItem("sticker/twemoji/new/14.png"));
			
			addItem(newItem("sticker/twemoji/new/15.png"));
			
			for (int i = 101; i < 150; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}
		
		// Clothing takes twemoji 150–172; the numbered twemoji ranges never overlap across
		// categories, so All lists each of 1–334 once.
		if (category == EmojiCategory.Clothing || category == EmojiCategory.All) {
			for (int i = 150; i < 173; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}

		if (category == EmojiCategory.Animal || category == EmojiCategory.All) {
			for (int i = 180; i < 255; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}

		if (category == EmojiCategory.Fruit || category == EmojiCategory.All) {
			for (int i = 255; i < 292; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}

		if (category == EmojiCategory.Food || category == EmojiCategory.All) {
			for (int i = 292; i < 335; i++) {
				addItem(newItem("sticker/twemoji/" + i + ".png"));
			}
		}
	}
}
