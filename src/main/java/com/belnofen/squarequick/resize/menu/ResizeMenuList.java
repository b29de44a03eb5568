/*
 * Supplies the resize editor's menu with its entries: loadItems appends one item per editing tool,
 * and each item pairs a MenuType with an icon asset path and a string resource for its label.
 */
package com.belnofen.squarequick.resize.menu;

import android.content.Context;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.menu.ResizeMenuItems;
import com.belnofen.squarequick.pro.R;

/**
 * 菜单列表
 *
 */
public class ResizeMenuList extends ResizeMenuItems {
    public ResizeMenuList(Context context) {
        super(context);
    }

    @Override
    protected void loadItems() {
        // The order of these add calls is the order of the items list that ResizeMenuPanel hands
        // to its adapter, so moving a line moves that entry in the menu.
        items.add(createItem(MenuType.SQUARE, "ui/menu/instafit.png", R.string.editor_menu_square));
        items.add(createItem(MenuType.BACKGROUND, "ui/menu/bg.png", R.string.editor_menu_background));
        items.add(createItem(MenuType.BORDER, "ui/menu/border.png", R.string.editor_menu_border));
        items.add(createItem(MenuType.OVERLAP, "ui/menu/overlap.png", R.string.editor_menu_overlap));
        items.add(createItem(MenuType.STICKER, "ui/menu/sticker.png", R.string.editor_menu_sticker));
        items.add(createItem(MenuType.TEXT, "ui/menu/text.png", R.string.editor_menu_text));
        items.add(createItem(MenuType.SNAP, "ui/menu/snap.png", R.string.editor_menu_snap));
        items.add(createItem(MenuType.FILTER, "ui/menu/filter.png", R.string.editor_menu_filter));
        items.add(createItem(MenuType.CROP, "ui/menu/crop.png", R.string.effect_crop));
    }
}
