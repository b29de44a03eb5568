/*
 * Builds the sticker list from a plain-text index in assets: each non-blank line of
 * sticker/pixcel/list, trimmed, names a PNG in the same folder. A missing index or a read error is
 * swallowed, leaving whatever was added.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PixcelPack extends BaseItemList {

	public PixcelPack(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		try {
			InputStream list = context.getAssets().open("sticker/pixcel/list");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					list));
			String line = null;
			while ((line = reader.readLine()) != null) {
				line=line.trim();
				// Blank and whitespace-only lines are skipped; a line " 7 " becomes
				// sticker/pixcel/7.png.
				if (!line.equals("")) {
					addItem(newItem("sticker/pixcel/" + line + ".png"));
					
				}
			}
			if (reader != null) {
				reader.close();
			}
		} catch (Exception e) {
		}
	}
}
