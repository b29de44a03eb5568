/*
 * A list entry tagged with its MenuType, drawn by the ThumbnailRenderer the constructor installs
 * as its item view.
 */
package com.pelvitix.resizeeditor.menu;

import android.content.Context;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.Item;

public class MenuItem extends Item {

    public MenuType type;

    public MenuItem(Context context) {
        super(context);

        itemView = new ThumbnailRenderer(context);
    }

}
