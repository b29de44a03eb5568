package com.pelvitix.menu.ratio;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.menu.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

/**
 * The Class RatioMenu.
 */
public class RatioMenu extends BaseLayout2 implements Refreshable {

    /** The ratio list. */
    private RatioList ratioList;
    
    /** The list view. */
    private ListAdapterView listView;
    
    /** The adapter. */
    private HorizontalListAdapter adapter;
    
    /** The items. */
    private List<Item> items;
    
    /** The listener. */
    private Listener listener;

    /**
     * Instantiates a new ratio menu.
     *
     * @param context the context
     */
    public RatioMenu(Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#initViews()
     */
    @Override
    protected void initViews() {
        // initListeners dereferences listView, so this lookup has to be done first.
        listView = (ListAdapterView) findViewById(R.id.ratio_menu_list);
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#initListeners()
     */
    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The highlight moves before the listener hears of the ratio.
                adapter.setSelection(position);
                // Positions match RatioList order because the adapter shows that list's items
                // unchanged.
                final AspectRatio ratio = ratioList.getRatio(position);

                if (listener != null) {
                    listener.onRatioSelected(ratio);
                }
            }
        });

        findViewById(R.id.ratio_menu_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the back button does nothing.
                        if (listener != null) {
                            listener.onBackClicked();
                        }
                    }
                });
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#initData()
     */
    @Override
    protected void initData() {
        ratioList = new RatioList(context);
        items = ratioList.getItems();

        adapter = new HorizontalListAdapter(context, items);
        // Cells are 80 wide here, against 65 in PatternMenu, and there is no setter to change
        // them.
        adapter.setItemWidth(80);

        listView.setAdapter(adapter);
        // Set after setAdapter so position 0, the 1:1 entry, starts highlighted; the listener is
        // not told of this selection.
        adapter.setSelection(0);
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.refresh.Refreshable#refresh()
     */
    @Override
    public void refresh() {
        if (adapter != null) {
            // Before initData the adapter is still null, so refresh does nothing.
            adapter.refresh();
        }
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#getContentID()
     */
    @Override
    protected int getContentID() {
        return R.layout.menu_ratio;
    }

    /**
     * Sets the listener.
     *
     * @param listener the new listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the selected position.
     *
     * @param position the new selected position
     */
    public void setSelectedPosition(int position) {
        // Valid only once initData has created the adapter. It changes the highlight without
        // notifying the listener.
        adapter.setSelection(position);
    }

    /**
     * Receives the events of the ratio menu.
     */
    public interface Listener {

        /**
         * On back clicked.
         */
        public void onBackClicked();

        /**
         * On ratio selected.
         *
         * @param ratio the ratio
         */
        public void onRatioSelected(AspectRatio ratio);
    }
}
