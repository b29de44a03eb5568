/*
 * Shows the collage editor's tools as a horizontal strip of fixed-width cells and reports the
 * tapped tool's MenuType to one listener. initData and initListeners both use the list view found
 * by initViews. Clicks need the adapter and data that initData builds. release recycles the
 * adapter once the strip is no longer needed.
 */
package com.pelvitix.collageeditor.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.collageeditor.R;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

/**
 * 编辑菜单布局
 */
public class CollageMenu extends BaseLayout2 implements Refreshable {
    public List<Item> menuItems;

    protected CollageMenuData menuData;
    protected HorizontalListAdapter adapter;
    protected ListAdapterView menuList;
    /**
     * Only one listener is kept: setListener replaces any earlier one, and while it is null a tap
     * only moves the highlight.
     */
    private OnMenuSelectedListener listener;

    public CollageMenu(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        menuList = (ListAdapterView) findViewById(R.id.editor_menu_list);
    }

    @Override
    protected void initData() {
        // The menu order comes from CollageMenuData.loadItems. Clicks are mapped back through the
        // same menuData, so menuItems and menuData must come from one instance.
        menuData = new CollageMenuData(context);
        menuItems = menuData.getItems();
        adapter = new HorizontalListAdapter(context, menuItems);
        adapter.setItemWidth(80);
        menuList.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The highlight moves even with no listener set. The type comes from the same
                // position, so position 0 yields GRID and position 12 yields TEXT.
                adapter.setSelection(pos);

                MenuType type = menuData.getMenuType(pos);

                if(listener != null) {
                    listener.onMenuSelected(type);
                }
            }
        });
    }

    @Override
    public void release() {
        // The adapter stays null until initData has run.
        if (adapter != null) {
            adapter.recycle();
        }
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_collage;
    }

    public interface OnMenuSelectedListener {
        public void onMenuSelected(MenuType type);
    }

    public void setListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }
}
