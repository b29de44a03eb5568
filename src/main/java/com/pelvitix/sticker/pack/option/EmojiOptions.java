/*
 * Holds the EmojiCategory enum that EmojiPack uses to pick which emoji ranges to load.
 */
package com.pelvitix.sticker.pack.option;

import com.pelvitix.util.item.Item;

public class EmojiOptions extends Item {

	public enum EmojiCategory  {
		All,Face, People,Hand, Clothing, Animal, Fruit, Food, Sport
	}

	protected EmojiOptions() {
		super(null);
	}
}
