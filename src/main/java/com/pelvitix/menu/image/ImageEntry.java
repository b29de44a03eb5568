/*
 * Wraps an Item so that an ImageItemView draws it.
 */
package com.pelvitix.menu.image;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class ImageEntry extends Item {

	public ImageEntry(Context context) {
		super(context);
		this.itemView = new ImageItemView(context);
	}
	
}
