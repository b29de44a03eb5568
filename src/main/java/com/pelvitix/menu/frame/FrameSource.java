/*
 * Supplies the frame list. loadItems reads the asset layer/frame/list and adds one FrameItem for
 * each non-empty trimmed line. getItem returns a FrameStyle instead of the stored item. getFrame
 * reaches the stored FrameItem through super.getItem.
 */
package com.pelvitix.menu.frame;

import android.content.Context;
import android.content.res.AssetManager;

import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.view.redrawview.frame.style.AssetFrameStyle;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FrameSource extends ItemListAdapter{

	public FrameSource(Context context) {
		super(context);
	}

	protected FrameItem createFrame(String path, String icon){
		FrameItem item = new FrameItem(context);
		// The name and the path both get the full .dat path.
		item.setName(path);
		item.setIconPath(icon);
		item.setPath(path);
		item.setResource(new FrameResource(path));
		return item;
	}
	
	public FrameStyle getFrame(int position){
		// super.getItem is required here because this class's getItem calls getFrame, so calling
		// it would recurse without end.
		FrameItem item = (FrameItem) super.getItem(position);
		AssetFrameStyle style = new AssetFrameStyle(context);
		style.path = item.getPath();
		return style;
	}
	
	// Each non-empty line of the asset list names a frame with a .dat file and a .png icon.
	@Override
	protected void loadItems() {
		// Any failure opening or reading the list is swallowed, which keeps the items added before
		// it.
		try {
			String rootPathFrame = "layer/frame/";
			AssetManager assetManager = context.getAssets();
			InputStream is = assetManager.open(rootPathFrame + "list");
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			for (String line = in.readLine(); line != null; line = in.readLine()){
				// Trimming makes whitespace-only lines count as empty and keeps stray spaces out
				// of the asset names.
				line = line.trim();
				if (!line.equals("")){
					// For example, the line "wood" gives the path layer/frame/wood.dat and the
					// icon layer/frame/icon/wood.png.
					addItem(createFrame(rootPathFrame + line + ".dat", rootPathFrame + "icon/" + line + ".png"));
				}
			}
			if (in != null)
				in.close();
		} catch (Exception e){
		}
	}

	@Override
	public Object getItem(int position) {
		return getFrame(position);
	}
}
