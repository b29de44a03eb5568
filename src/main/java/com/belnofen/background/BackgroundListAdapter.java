/*
 * Builds the list of background choices for the background menu: black and white color swatches,
 * three self-effect types, then one image per name in an asset list. Each entry is a
 * BackgroundItemView whose resource is its BackgroundItem. getItem returns that item rather than
 * the view, so a list position maps straight to a background.
 */
package com.belnofen.background;

import android.content.Context;
import android.graphics.Color;

import com.pelvitix.util.item.ItemListAdapter;
import com.belnofen.background.BackgroundItem.BackgroundType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BackgroundListAdapter extends ItemListAdapter {

	public BackgroundListAdapter(Context context) {
		super(context);
	}

	public BackgroundItem getBackground(int pos) {
		// the base list holds the item views; getItem(int) is overridden below to return the item
		BackgroundItemView view = (BackgroundItemView) super.getItem(pos);
		return (BackgroundItem) view.getResource();
	}

	protected BackgroundItemView createColorItem(int color, String iconName) {
		// The constructor sets the type to Image, so the type is overwritten to Color here.
		BackgroundItem item = new BackgroundItem("");
		item.color = color;
		item.type = BackgroundType.Color;

		BackgroundItemView v = new BackgroundItemView(context, item);
		// The name is the decimal color value; for example, Color.BLACK gives "-16777216".
		v.setName(String.valueOf(color));
		v.setIconPath(iconName);
		v.setResource(item);
		return v;
	}

	protected BackgroundItemView createTypeItem(BackgroundType type, String iconName) {
		BackgroundItem item = new BackgroundItem("");
		item.type = type;

		BackgroundItemView v = new BackgroundItemView(context, item);
		v.setName(String.valueOf(type));
		v.setIconPath(iconName);
		v.setResource(item);
		return v;
	}

	protected BackgroundItemView createImageItem(String fileName, String iconName) {
		BackgroundItem item = new BackgroundItem(fileName);
		BackgroundItemView v = new BackgroundItemView(context, item);
		v.setName(fileName);
		v.setIconPath(iconName);
		v.setResource(item);
		return v;
	}

	@Override
	protected void loadItems() {
		// Load order fixes the positions: 0 black, 1 white, 2 SelfBlur, 3 SelfMosaic, 4 SelfDBlur,
		// then images from 5 on.
		addItem(createColorItem(Color.BLACK, ""));
		addItem(createColorItem(Color.WHITE, ""));

		addItem(createTypeItem(BackgroundType.SelfBlur, "ui/menu/blur.jpg"));
		addItem(createTypeItem(BackgroundType.SelfMosaic, "ui/menu/mosaic.jpg"));
		addItem(createTypeItem(BackgroundType.SelfDBlur, "ui/menu/dblur.jpg"));

		try {
			InputStream inputStream = context.getAssets().open("layer/image/list");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			// Each non-blank line names one image; for example, "wood" becomes
			// layer/image/wood.png with icon layer/image/icon/wood.png.
			while ((line = bufferedReader.readLine()) != null) {
				line = line.trim();
				if (!line.equals("")) {
					addItem(createImageItem("layer/image/" + line + ".png", "layer/image/icon/" + line + ".png"));
				}
			}
			if (bufferedReader != null)
				bufferedReader.close();
		}
		catch (Exception e) {
			// a missing or unreadable image list leaves only the built-in items
		}
	}

	@Override
	public Object getItem(int position) {
		return getBackground(position);
	}
}
