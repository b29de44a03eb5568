/*
 * An item whose view is a LeakThumb, so the leak list draws cropped icons.
 */
package com.pelvitix.effect.menu.leak;

import android.content.Context;

import com.pelvitix.util.item.Item;

/**
 * 透光效果项
 * 
 */
public class LeakEntry extends Item {

	public LeakEntry(Context context) {
		super(context);
		itemView = new LeakThumb(context);
	}
}
