/*
 * List item for one border choice, whose itemView is a BorderItemDrawer.
 */
package com.pelvitix.effect.border;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class BorderItem extends Item {

	public BorderItem(Context context) {
		super(context);
		itemView = new BorderItemDrawer(context);
	}

}
