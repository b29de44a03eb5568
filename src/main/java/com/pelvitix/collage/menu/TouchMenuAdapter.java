/*
 * Builds the touch menu's MenuItem entries, each pairing a MenuAction with an icon path under
 * assets and a label string resource, and answers position lookups with that entry's action.
 * loadItems fills the inherited items list, getAction and getItem read it by position, and
 * getItems copies it into a fresh list for the horizontal scroller in TouchMenuView.
 */
package com.pelvitix.collage.menu;

import android.content.Context;

import com.pelvitix.collage.R;
import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.util.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch menu entries. Positions follow the order in loadItems, not the order in which MenuAction
 * declares its values.
 */
public class TouchMenuAdapter extends ItemListAdapter {

    public TouchMenuAdapter(Context context) {
        super(context);
    }

    /**
     * Assembles one entry. The icon is given as a path under assets, and the label as a string
     * resource id, not text.
     */
    private MenuItem createItem(MenuAction menuAction, String assetsIconPath, int textRid) {
        MenuItem menuItem = new MenuItem(context);
        menuItem.setAction(menuAction);
        menuItem.setIconPath(assetsIconPath);
        menuItem.setLabelId(textRid);
        return menuItem;
    }

    /**
     * Calls super.getItem because the override below returns the MenuAction, which would fail the
     * cast to MenuItem.
     */
    public MenuAction getAction(int position) {
        return ((MenuItem) super.getItem(position)).getAction();
    }

    @Override
    protected void loadItems() {
        items.add(createItem(MenuAction.Inside, "ui/touch/touch_inside_material.png", R.string.touch_menu_Inside));
        items.add(createItem(MenuAction.Fill, "ui/touch/touch_fill_material.png", R.string.touch_menu_Fill));
        items.add(createItem(MenuAction.RotateRight, "ui/touch/touch_rotateright_material.png", R.string.touch_menu_RotateRight));
        items.add(createItem(MenuAction.RotateLeft, "ui/touch/touch_rotateleft_material.png", R.string.touch_menu_RotateLeft));
        items.add(createItem(MenuAction.FlipHorizontal, "ui/touch/touch_fliphorizontal_material.png", R.string.touch_menu_FlipHorizontal));
        items.add(createItem(MenuAction.FlipVertical, "ui/touch/touch_flipvertical_material.png", R.string.touch_menu_FlipVertical));
        items.add(createItem(MenuAction.ZoomIn, "ui/touch/touch_zoomin_material.png", R.string.touch_menu_ZoomIn));
        items.add(createItem(MenuAction.ZoomOut, "ui/touch/touch_zoomout_material.png", R.string.touch_menu_ZoomOut));
        items.add(createItem(MenuAction.SetTop, "ui/touch/touch_top_material.png", R.string.touch_menu_SetTop));
        items.add(createItem(MenuAction.SetBottom, "ui/touch/touch_bottom_material.png", R.string.touch_menu_SetBottom));
        items.add(createItem(MenuAction.SetLeft, "ui/touch/touch_left_material.png", R.string.touch_menu_SetLeft));
        items.add(createItem(MenuAction.SetRight, "ui/touch/touch_right_material.png", R.string.touch_menu_SetRight));
        // SetCenter reuses the Inside icon, so those two entries differ only in label.
        items.add(createItem(MenuAction.SetCenter, "ui/touch/touch_inside_material.png", R.string.touch_menu_SetCenter));
        items.add(createItem(MenuAction.MoveUp, "ui/touch/touch_moveup_material.png", R.string.touch_menu_MoveUp));
        items.add(createItem(MenuAction.MoveDown, "ui/touch/touch_movedown_material.png", R.string.touch_menu_MoveDown));
        items.add(createItem(MenuAction.MoveLeft, "ui/touch/touch_moveleft_material.png", R.string.touch_menu_MoveLeft));
        items.add(createItem(MenuAction.MoveRight, "ui/touch/touch_moveright_material.png", R.string.touch_menu_MoveRight));
    }

    /**
     * Adapter users get the entry's MenuAction here, not the Item.
     */
    @Override
    public Object getItem(int index) {
        return getAction(index);
    }

    /**
     * Builds a new list on each call, bounded by getCount. The cast throws ClassCastException if
     * anything other than a MenuItem sits in items.
     */
    public List<Item> getItems() {
        List<Item> list = new ArrayList<Item>();
        for (int i = 0; i < getCount(); i++) {
            list.add((MenuItem) items.get(i));
        }
        return list;
    }
}
