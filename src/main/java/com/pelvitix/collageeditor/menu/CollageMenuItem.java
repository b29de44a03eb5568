/*
 * Menu item that carries a MenuType for position lookups and draws itself with a CollageMenuThumb.
 */
package com.pelvitix.collageeditor.menu;

import android.content.Context;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.Item;

public class CollageMenuItem extends Item {

    public MenuType type;

    public CollageMenuItem(Context context) {
        super(context);
        itemView = new CollageMenuThumb(context);
    }
}
