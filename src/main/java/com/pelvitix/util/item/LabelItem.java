package com.pelvitix.util.item;

import android.content.Context;

/**
 * An item whose label may also be given as text instead of a string resource.
 */
public class LabelItem extends Item {

	public LabelItem(Context context) {
		super(context);
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
