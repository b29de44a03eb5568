package com.pelvitix.effect.border;

import android.content.Context;

import com.pelvitix.util.item.ItemBase;

public class BorderItem extends ItemBase {

	public BorderItem(Context context) {
		super(context);
		// Makes these entries render through BorderItemDrawer.
		drawer = new BorderItemDrawer(context);
	}

}
