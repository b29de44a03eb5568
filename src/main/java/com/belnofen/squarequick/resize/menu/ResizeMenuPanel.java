/*
 * Builds the resize editor's horizontal menu bar: initData takes the item list from
 * ResizeMenuList, wraps it in a HorizontalListAdapter and attaches that adapter to listView.
 */
package com.belnofen.squarequick.resize.menu;

import android.content.Context;

import com.pelvitix.resizeeditor.menu.ResizeMenuView;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;

/**
 * 菜单面板
 *
 */
public class ResizeMenuPanel extends ResizeMenuView {
    public ResizeMenuPanel(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // provider must be assigned first, because items is read from it on the next line.
        provider = new ResizeMenuList(context);
        items = provider.getItems();
        adapter = new HorizontalListAdapter(context, items);
        adapter.setItemWidth(60);
        listView.setAdapter(adapter);
    }
}
