package com.pelvitix.menu.pattern;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelvitix.menu.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

/**
 * The Class PatternMenu.
 */
public class PatternMenu extends BaseLayout2 implements Refreshable {

    /** The list view. */
    private ListAdapterView listView;
    
    /** The pattern list. */
    public PatternList patternList;
    
    /** The adapter. */
    private HorizontalListAdapter adapter;
    
    /** The patterns. */
    public List<Item> patterns;
    
    /** The listener. */
    public Listener listener;

    /**
     * Instantiates a new pattern menu.
     *
     * @param context the context
     */
    public PatternMenu(Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#initViews()
     */
    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.pattern_menu_back_imageview))
                .setImageResource(android.R.drawable.ic_menu_revert);

        // initListeners dereferences listView, so this lookup has to be done first.
        listView = (ListAdapterView) findViewById(R.id.pattern_menu_list);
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
                // The highlight moves before the listener is notified, so the new selection is
                // already in place when it runs.
                adapter.setSelection(position);

                if (listener != null) {
                    // The position indexes patternList directly because the adapter was built from
                    // that list's items.
                    listener.onPatternSelected(patternList.getPattern(position));
                }
            }
        });

        findViewById(R.id.pattern_menu_back).setOnClickListener(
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
        // Each run builds a new PatternList, replacing the previous one and its items.
        patternList = new PatternList(context);
        patterns = patternList.getItems();

        adapter = new HorizontalListAdapter(context, patterns);
        // Cells stay 65 wide until setIconWidth changes them.
        adapter.setItemWidth(65);

        listView.setAdapter(adapter);
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.refresh.Refreshable#refresh()
     */
    @Override
    public void refresh() {
        // Before initData the adapter is still null, so refresh does nothing.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.layout.BaseLayout2#getContentID()
     */
    @Override
    protected int getContentID() {
        return R.layout.menu_pattern;
    }

    /**
     * Sets the icon width.
     *
     * @param iconWidth the new icon width
     */
    public void setIconWidth(int iconWidth) {
        // Requires initData to have run, because the adapter is null before that.
        adapter.setItemWidth(iconWidth);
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
     * Receives the events of the pattern menu.
     */
    public interface Listener {
        
        /**
         * On pattern selected.
         *
         * @param pattern the pattern
         */
        public void onPatternSelected(PatternImage pattern);

        /**
         * On back clicked.
         */
        public void onBackClicked();
    }
}
