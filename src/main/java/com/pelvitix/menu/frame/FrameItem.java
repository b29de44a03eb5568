package com.pelvitix.menu.frame;

import android.content.Context;

import com.pelvitix.util.item.ItemBase;

/**
 * A frame entry whose preview is drawn by FramePreview.
 */
public class FrameItem extends ItemBase{
	
	public FrameItem(Context context) {
		super(context);
		itemView = new FramePreview(context);
	}

}
