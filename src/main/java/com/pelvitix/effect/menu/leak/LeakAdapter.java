/*
 * Builds the light-leak choices: an empty "no leak" entry first, then one entry per non-blank line
 * of the asset file layer/leak/list. Each line is a base name that gives both the layer data path
 * and the icon path. A position maps to its LeakInfo through getLeak, and getItem is overridden to
 * return that info.
 */
package com.pelvitix.effect.menu.leak;

import android.content.Context;

import com.pelvitix.util.item.ItemListAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 透光效果适配器
 * 
 */
public class LeakAdapter extends ItemListAdapter {

	public LeakAdapter(Context context) {
		super(context);
	}

	public LeakInfo getLeak(int index) {
		// Calls super.getItem because this class's getItem calls back into getLeak.
		return (LeakInfo) ((LeakEntry) super.getItem(index)).getResource();
	}

	/**
	 * The layer path serves both as the entry name and as the LeakInfo path.
	 */
	protected LeakEntry createEntry(String layerFile, String iconFile) {
		LeakEntry result = new LeakEntry(context);
		result.setName(layerFile);
		result.setIconPath(iconFile);
		result.setResource(new LeakInfo(layerFile));
		return result;
	}

	@Override
	protected void loadItems() {

		// 设置“无透光”效果
		addItem(createEntry("", ""));

		BufferedReader reader = null;
		String line = null;
		try {
			// Each trimmed line is a base name: "glow" gives layer/leak/glow.dat and
			// layer/leak/icon/glow.jpg.
			InputStream stream = context.getAssets().open("layer/leak/list");
			reader = new BufferedReader(new InputStreamReader(stream));
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Blank lines are skipped, so they never create empty entries.
				if (!line.equals("")) {
					addItem(createEntry("layer/leak/" + line + ".dat", "layer/leak/icon/" + line + ".jpg"));
				}
			}

			if (reader != null) {
				reader.close();
			}

		} catch (Exception e) {
			// 不处理
		}
	}

	@Override
	public Object getItem(int position) {
		return getLeak(position);
	}
}
