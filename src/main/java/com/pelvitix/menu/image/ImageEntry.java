package com.pelvitix.menu.image;

import android.content.Context;

import com.pelvitix.util.item.ItemBase;

public class ImageEntry extends ItemBase {

	public ImageEntry(Context context) {
		super(context);
		// Each entry draws itself with its own ImageItemView.
		this.view = new ImageItemView(context);
	}
	
}
