package com.pelvitix.resizeeditor.menu;

import android.content.Context;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.ItemBase;

/**
 * A menu entry that pairs a MenuType with its own ThumbnailRenderer view.
 */
public class MenuItem extends ItemBase {

    public MenuType type;

    public MenuItem(Context context) {
        super(context);

        view = new ThumbnailRenderer(context);
    }

}
