package com.pelvitix.sticker.pack.option;

import com.pelvitix.sticker.base.BaseItem;

public class IconOptions extends BaseItem {

	/**
	 * Packs test categories with ==, so the order of this enum does not set load order.
	 */
	public enum IconCategory  {
		All,Christmas, Face,Animal,Like, Life, Sns,Sport,System
	}

	protected IconOptions() {
		super(null);
	}

}
