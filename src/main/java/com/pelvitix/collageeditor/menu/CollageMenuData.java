/*
 * Supplies the collage editor's tool entries. loadItems fills the inherited items list with
 * CollageMenuItems, each holding a MenuType, an asset icon path and a label resource. CollageMenu
 * uses positions in that list for its clicks, so getMenuType and getItem both turn a position into
 * the MenuType stored there.
 */
package com.pelvitix.collageeditor.menu;

import android.content.Context;

import com.pelvitix.collageeditor.R;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.ItemListAdapter;

/**
 * CollageMenu的数据源
 */
public class CollageMenuData extends ItemListAdapter {

    public CollageMenuData(Context context) {
        super(context);
    }

    /**
     * The name is the enum's toString. The type is stored on the item so that getMenuType can read
     * it back by position.
     */
    protected CollageMenuItem createItem(MenuType type, String iconFile, int labelID) {
        CollageMenuItem item = new CollageMenuItem(context);
        item.setName(type.toString());
        item.setIconPath(iconFile);
        item.setLabelId(labelID);
        item.type = type;

        return item;
    }

    /**
     * Casts the base item to CollageMenuItem, so an item of any other class in items would throw
     * ClassCastException here.
     */
    public MenuType getMenuType(int pos) {
        return ((CollageMenuItem) super.getItem(pos)).type;
    }

    @Override
    public Object getItem(int pos) {
        return getMenuType(pos);
    }

    @Override
    protected void loadItems() {
        items.add(createItem(MenuType.GRID, "ui/menu/grid.png", R.string.editor_menu_grid));
        items.add(createItem(MenuType.SCROLL, "ui/menu/scroll.png", R.string.editor_menu_scroll));
        items.add(createItem(MenuType.PADDING, "ui/menu/padding.png", R.string.editor_menu_padding));
        items.add(createItem(MenuType.STICKER, "ui/menu/emotion.png", R.string.editor_menu_sticker));
        items.add(createItem(MenuType.TAG, "ui/menu/tag.png", R.string.editor_menu_tag));
        items.add(createItem(MenuType.SNAP, "ui/menu/snap.png", R.string.editor_menu_snap));
        items.add(createItem(MenuType.MOSAIC, "ui/menu/mosaic.png", R.string.editor_menu_mosaic));
        items.add(createItem(MenuType.BLUR, "ui/menu/blur.png", R.string.editor_menu_blur));
        items.add(createItem(MenuType.LEAK, "ui/effect/effect_leak.png", R.string.editor_menu_leak));
        items.add(createItem(MenuType.LAYER_IMAGE, "ui/menu/layerimage.png", R.string.editor_menu_image));
        items.add(createItem(MenuType.COLOR, "ui/menu/color.png", R.string.editor_menu_color));
        items.add(createItem(MenuType.RATIO, "ui/menu/ratio.png", R.string.editor_menu_ratio));
        items.add(createItem(MenuType.TEXT, "ui/menu/text.png", R.string.editor_menu_text));
    }

}
