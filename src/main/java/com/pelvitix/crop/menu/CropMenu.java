/*
 * Compact ratio menu: a horizontal strip of RatioMenuData entries plus back and confirm buttons.
 * It holds no crop view, so every outcome goes to one CropMenuListener. The strip starts
 * highlighted on position 0. setSelectedPosition moves that highlight without notifying the
 * listener.
 */
package com.pelvitix.crop.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

/**
 * 裁剪比例的菜单布局
 */
public class CropMenu extends BaseLayout2 implements Refreshable {

    /**
     * Only one listener is held, and taps are dropped while it is null.
     */
    private CropMenuListener listener;

    private HorizontalListAdapter adapter;
    private List<Item> menuItems;
    private RatioMenuData menuData;
    private ListAdapterView ratioList;

    public CropMenu(Context context) {
        super(context);
    }

    public CropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // initData sets an adapter on this view, so initViews must run before it.
        ratioList = (ListAdapterView) findViewById(R.id.ratio_menu_list);
    }

    @Override
    protected void initListeners() {
        ratioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The highlight is set first, then the raw AspectRatio is passed on. Converting it
                // to a numeric ratio is left to the listener.
                adapter.setSelection(pos);

                AspectRatio ratio = menuData.getRatio(pos);
                if (listener != null) {
                    listener.onRatioSelected(ratio);
                }
            }
        });

        // Back and confirm pass no ratio. A listener that needs the final choice has to keep the
        // last value it received from onRatioSelected.
        findViewById(R.id.ratio_menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onBack();
                }
            }
        });

        findViewById(R.id.ratio_menu_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Everything is built in initData, so adapter stays null until it runs.
        menuData = new RatioMenuData(context);
        menuItems = menuData.getItems();
        adapter = new HorizontalListAdapter(context, menuItems);
        adapter.setItemWidth(80);
        ratioList.setAdapter(adapter);

        // Highlights position 0, which RatioMenuData fills with RORI, without calling
        // onRatioSelected.
        adapter.setSelection(0);
    }

    @Override
    public void release() {
        // A null check guards the case where initData never ran.
        if (adapter != null) {
            adapter.recycle();
        }
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_effect_crop;
    }

    public interface CropMenuListener {
        public void onBack();
        public void onConfirm();
        public void onRatioSelected(AspectRatio ratio);
    }

    /**
     * Replaces any earlier listener. Passing null silences the menu.
     */
    public void setListener(CropMenuListener listener) {
        this.listener = listener;
    }

    /**
     * The position indexes RatioMenuData's order. Calling this before initData throws
     * NullPointerException because adapter is still null.
     */
    public void setSelectedPosition(int selectedPosition) {
        adapter.setSelection(selectedPosition);
    }
}
