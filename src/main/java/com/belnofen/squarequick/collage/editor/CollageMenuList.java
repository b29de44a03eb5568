/*
 * Supplies the collage editor's bottom menu: loadItems fills the inherited item list with tool
 * entries, and CollageMenuPanel reads them back through getItems to build its adapter.
 */
package com.belnofen.squarequick.collage.editor;

import android.content.Context;

import com.belnofen.squarequick.pro.R;
import com.pelvitix.collageeditor.menu.CollageMenuData;
import com.pelvitix.menu.tool.MenuType;

public class CollageMenuList extends CollageMenuData{

	public CollageMenuList(Context context) {
		super(context);
	}

	@Override
	protected void loadItems() {
		// Five entries, matching the five items per screen width set in CollageMenuPanel.
		items.add(createItem(MenuType.GRID, 	"ui/menu/grid.png", 		R.string.editor_menu_grid));
		items.add(createItem(MenuType.BACKGROUND, 	"ui/menu/bg.png", 		R.string.editor_menu_background));
		items.add(createItem(MenuType.PADDING,  "ui/menu/padding.png", 		R.string.editor_menu_padding));
		items.add(createItem(MenuType.STICKER, 	"ui/menu/sticker.png", 		R.string.editor_menu_sticker));
		items.add(createItem(MenuType.SNAP, 		"ui/menu/snap.png", 		R.string.editor_menu_snap));
	}

}
