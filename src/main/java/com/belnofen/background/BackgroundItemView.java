/*
 * Wraps a background item in a list entry whose drawn view is a BackgroundPreview bound to it.
 */
package com.belnofen.background;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class BackgroundItemView extends Item {

	public BackgroundItemView(Context context, BackgroundItem item) {
		super(context);
		itemView = new BackgroundPreview(context);
		((BackgroundPreview) itemView).setItem(item);
	}
}
