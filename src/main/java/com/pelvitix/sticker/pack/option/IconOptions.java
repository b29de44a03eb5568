/*
 * Holds the IconCategory enum that IconPack uses to pick which icon folders to load.
 */
package com.pelvitix.sticker.pack.option;

import com.pelvitix.util.item.Item;

public class IconOptions extends Item {

	public enum IconCategory  {
		All,Christmas, Face,Animal,Like, Life, Sns,Sport,System
	}

	protected IconOptions() {
		super(null);
	}

}
