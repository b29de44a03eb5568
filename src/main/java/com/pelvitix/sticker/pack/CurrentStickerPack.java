/*
 * Rebuilds the list from the string array stored in preferences under currentKey, adding the paths
 * from the array's last element back to its first.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.util.pref.PrefUtils;

public class CurrentStickerPack extends BaseItemList {

	public CurrentStickerPack(Context context) {
		super(context);
	}

	public static String currentKey = "cursticker";

	@Override
	protected void loadItems() {
		String[] paths = PrefUtils.getStringArray(context, currentKey);
		// An empty stored array leaves the list empty.
		if (paths.length != 0) {
			// newest first
			for (int i = paths.length - 1; i > -1; i--) {
				addItem(newItem(paths[i]));
			}
		}
	}

}
