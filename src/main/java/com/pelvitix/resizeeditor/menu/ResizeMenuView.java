/*
 * A horizontal strip of resize tools that reports taps to a listener. The list view comes from the
 * menu_resize layout and is filled from ResizeMenuItems through a HorizontalListAdapter. The init
 * hooks rely on order: initData needs listView from initViews, and the click handler uses adapter
 * and provider from initData. A tap highlights the position and passes the MenuType there to
 * ResizeMenuListener.
 */
package com.pelvitix.resizeeditor.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.panel.BasePanel;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

public class ResizeMenuView extends BasePanel implements Refreshable {

    public interface ResizeMenuListener {
        public void onMenuItemSelected(MenuType type);
    }

    protected ResizeMenuItems provider;
    protected HorizontalListAdapter adapter;
    protected ListAdapterView listView;
    protected ResizeMenuListener listener;

    public List<Item> items;

    public ResizeMenuView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        listView = (ListAdapterView) findViewById(R.id.editor_menu_list);
    }

    @Override
    protected void initData() {
        provider = new ResizeMenuItems(context);
        // The adapter shows this same list, so a tapped position maps straight back through
        // provider.getMenuType.
        items = provider.getItems();

        adapter = new HorizontalListAdapter(context, items);
        adapter.setItemWidth(80);

        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated before the listener check, so it moves even when no
                // listener is set.
                adapter.setSelection(position);

                // The position indexes the provider's list, which the adapter also displays.
                MenuType type = provider.getMenuType(position);
                if (listener != null) {
                    listener.onMenuItemSelected(type);
                }
            }
        });
    }

    @Override
    public void refresh() {
        // adapter stays null until initData has run, so a refresh before then does nothing.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_resize;
    }

    /**
     * Passing null stops later taps from being reported; only the highlight still changes.
     */
    public void setListener(ResizeMenuListener listener) {
        this.listener = listener;
    }

}
