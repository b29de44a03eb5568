package com.pelvitix.collageeditor.menu;

import android.content.Context;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.ItemBase;

public class CollageMenuItem extends ItemBase {

    public MenuType type;

    public CollageMenuItem(Context context) {
        super(context);
        // Each entry paints itself through a CollageMenuThumb.
        painter = new CollageMenuThumb(context);
    }
}
