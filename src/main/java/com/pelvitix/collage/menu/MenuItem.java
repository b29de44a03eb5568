/*
 * A menu Item that carries the MenuAction it triggers and swaps in a MenuItemView as its itemView
 * at construction.
 */
package com.pelvitix.collage.menu;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class MenuItem extends Item {

    private MenuAction action;

    public MenuItem(Context context) {
        super(context);
        itemView = new MenuItemView(context);
    }

    public MenuAction getAction() {
        return action;
    }

    public void setAction(MenuAction action) {
        this.action = action;
    }
}
