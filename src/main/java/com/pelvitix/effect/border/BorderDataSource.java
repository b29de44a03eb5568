/*
 * Builds the border picker's list from the asset file layer/border/list. A leading empty entry
 * comes first. After it, each trimmed non-blank line names one border, and both its data path and
 * its icon path are formed from that name. getItem unwraps the stored BorderItem to its
 * BorderResource, so callers get the resource to apply and not the list entry.
 */
package com.pelvitix.effect.border;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.pelvitix.util.item.ItemListAdapter;

public class BorderDataSource extends ItemListAdapter {

	public BorderDataSource(Context context) {
		super(context);
	}
	
	public BorderResource getItem(int position) {
		BorderItem item = (BorderItem)super.getItem(position);
		return (BorderResource)item.getResource();
	}
	
	protected BorderItem createItem(String res,String icon){
		BorderItem item = new BorderItem(context);
		item.setName(res);
		item.setIconPath(icon);
		item.setResource(new BorderResource(res));
		return item;
	}

	@Override
	protected void loadItems() {
		// the first entry stands for "no border"
		this.addItem(this.createItem("", ""));
		try{
			InputStream is = this.context.getAssets().open("layer/border/list");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while((line = reader.readLine()) != null){
				line = line.trim();
				if(!line.equals("")){
					// For a line "wood", the data path is layer/border/wood.dat and the icon path
					// is layer/border/icon/wood.png, and blank lines add nothing.
					this.addItem(this.createItem("layer/border/" + line + ".dat","layer/border/icon/" + line + ".png"));
				}
			}
			if(reader != null)reader.close();
		}catch(Exception ex){}
	}

	public Object getItemObject(int position) {
		return getItem(position);
	}

}
