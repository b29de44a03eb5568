/*
 * Supplies the resize editor's tool entries. loadItems fills the inherited items list through
 * createItem, and each entry carries its MenuType, icon asset path and title string. getItem is
 * overridden to return the MenuType at a position, not the entry, while getMenuType reads that tag
 * from the stored entry. FILTER and ADJUST are added only when RotationChecker.isSupported returns
 * true for the context, so every position after COLOR depends on that check.
 */
package com.pelvitix.resizeeditor.menu;

import android.content.Context;

import com.pelvitix.filter.rotation.RotationChecker;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.R;
import com.pelvitix.util.item.ItemListAdapter;

/**
 * Builds the fixed tool list. Insertion order is both display order and the position index used by
 * getMenuType.
 */
public class ResizeMenuItems extends ItemListAdapter {


    public ResizeMenuItems(Context context) {
        super(context);
    }

    /**
     * position must be in range. The cast holds because loadItems only adds items made by
     * createItem.
     */
    public MenuType getMenuType(int position) {
        // super.getItem is called here because this class's getItem calls back into getMenuType;
        // calling getItem here would recurse forever.
        return ((MenuItem) super.getItem(position)).type;
    }

    /**
     * The name is type.toString(), and the type field set here is the value getMenuType and
     * getItem later read back for this entry's position.
     */
    protected MenuItem createItem(MenuType type, String iconPath, int titleResId) {
        MenuItem item = new MenuItem(context);

        item.setName(type.toString());
        item.setIconPath(iconPath);
        item.setLabelId(titleResId);
        item.type = type;

        return item;
    }

    @Override
    protected void loadItems() {

        items.add(createItem(MenuType.SHADOW, "ui/menu/shadow_material.png", R.string.editor_menu_shadow));
        items.add(createItem(MenuType.FADE, "ui/menu/fade.png", R.string.editor_menu_fade));
        items.add(createItem(MenuType.STICKER, "ui/menu/emotion_material.png", R.string.editor_menu_sticker));
        items.add(createItem(MenuType.TAG, "ui/menu/tag_material.png", R.string.editor_menu_tag));
        items.add(createItem(MenuType.SNAP, "ui/menu/snap_material.png", R.string.editor_menu_snap));
        items.add(createItem(MenuType.LEAK, "ui/menu/frame_material.png", R.string.editor_menu_leak));
        items.add(createItem(MenuType.MOSAIC, "ui/menu/mosaic_material.png", R.string.editor_menu_mosaic));
        items.add(createItem(MenuType.BLUR, "ui/menu/blur_material.png", R.string.editor_menu_blur));
        items.add(createItem(MenuType.LAYER_IMAGE, "ui/menu/layerimage_material.png", R.string.editor_menu_image));
        items.add(createItem(MenuType.COLOR, "ui/menu/color_material.png", R.string.editor_menu_color));
        // With the check true, FILTER is at 10, ADJUST at 11 and RATIO at 12; with it false, RATIO
        // moves to 10 and every later tool moves back by two.
        if (RotationChecker.isSupported(context)) {
            items.add(createItem(MenuType.FILTER, "ui/effect/effect_filter_material.png", R.string.editor_menu_filter));
            items.add(createItem(MenuType.ADJUST, "ui/menu/adjust_material.png", R.string.editor_menu_adjust));
        }

        items.add(createItem(MenuType.RATIO, "ui/menu/ratio_material.png", R.string.editor_menu_ratio));
        items.add(createItem(MenuType.PADDING, "ui/menu/padding_material.png", R.string.editor_menu_padding));
        items.add(createItem(MenuType.CROP, "ui/menu/crop_material.png", R.string.effect_crop));
        items.add(createItem(MenuType.TEXT, "ui/menu/text_material.png", R.string.editor_menu_text));
        items.add(createItem(MenuType.FRAME, "ui/effect/effect_frame_material.png", R.string.effect_frame));
    }

    /**
     * Callers of getItem receive the MenuType enum rather than the MenuItem, so code that needs
     * the entry itself has to go through super.getItem.
     */
    @Override
    public Object getItem(int position) {
        return getMenuType(position);
    }

}
