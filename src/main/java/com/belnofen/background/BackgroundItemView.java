package com.belnofen.background;

import android.content.Context;

import com.pelvitix.util.item.ItemBase;

public class BackgroundItemView extends ItemBase {

	public BackgroundItemView(Context context, BackgroundItem item) {
		super(context);
		// Each item view draws through its own preview bound to this item.
		view = new BackgroundPreview(context);
		((BackgroundPreview) view).setItem(item);
	}
}
