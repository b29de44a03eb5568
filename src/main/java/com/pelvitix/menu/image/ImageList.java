/*
 * Builds the image list from the asset file layer/image/list, which holds one name per line. Each
 * name becomes an ImageEntry whose resource is an ImageItem.
 */
package com.pelvitix.menu.image;

import android.content.Context;

import com.pelvitix.util.item.ItemListAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ImageList extends ItemListAdapter {

	public ImageList(Context context) {
		super(context);
	}
	
	// 比较方便
	public ImageItem getItem(int index) {
		return (ImageItem) ((ImageEntry) super.getItem(index)).getResource();
	}
	
	protected ImageEntry createEntry(String path, String iconPath) {
		ImageEntry entry = new ImageEntry(context);
		entry.setPath(path);
		entry.setIconPath(iconPath);
		entry.setResource(new ImageItem(path));
		return entry;
	}

	@Override
	protected void loadItems() {
		// Any failure is swallowed, and entries added before it are kept.
		try {
			InputStream is = context.getAssets().open("layer/image/list");
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			
			String line;
			// Lines are trimmed and blank ones skipped. A line "sky" becomes data path
			// layer/image/sky.dat and icon layer/image/icon/sky.jpg.
			while ( (line = in.readLine()) != null ) {
				line = line.trim();
				if ( line.equals("") ) {
					continue;
				}
				addItem(createEntry("layer/image/" + line + ".dat", "layer/image/icon/" + line + ".jpg"));
			}
			
			if ( in != null ) {
				in.close();
			}
		} catch ( Exception e ) {
			
		}
	}
	
}
