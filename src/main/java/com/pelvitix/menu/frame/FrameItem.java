/*
 * An Item whose view is a FramePreview, assigned after the base constructor runs.
 */
package com.pelvitix.menu.frame;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class FrameItem extends Item{
	
	public FrameItem(Context context) {
		super(context);
		itemView = new FramePreview(context);
	}

}
