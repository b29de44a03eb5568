/*
 * Builds the collage editor's horizontal menu from CollageMenuList items and sets each item to one
 * fifth of the screen width.
 */
package com.belnofen.squarequick.collage.editor;

import android.content.Context;

import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;

public class CollageMenuPanel extends com.pelvitix.collageeditor.menu.CollageMenu{

	public CollageMenuPanel(Context context) {
		super(context);
	}
	
	@Override
	protected void initData(){
		menuData = new CollageMenuList(context);
		menuItems = menuData.getItems();
		adapter = new HorizontalListAdapter(context, menuItems);
		// For example, a 1080 px wide screen gives items 216 px wide.
		adapter.setItemWidth(ScreenUtils.getScreenWidth(context)/5);
		menuList.setAdapter(adapter);
	}
}
