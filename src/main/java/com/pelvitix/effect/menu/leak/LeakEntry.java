package com.pelvitix.effect.menu.leak;

import android.content.Context;

import com.pelvitix.util.item.ItemBase;

/**
 * 透光效果项
 * 
 */
public class LeakEntry extends ItemBase {

	/**
	 * Each leak entry draws through its own LeakThumb.
	 */
	public LeakEntry(Context context) {
		super(context);
		itemView = new LeakThumb(context);
	}
}
