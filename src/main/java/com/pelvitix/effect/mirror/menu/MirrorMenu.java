/*
 * Provides the mirror effect's bottom menu: a back button, an OK button and a horizontal list of
 * mirror styles. initData builds the style items and the list adapter. initListeners forwards each
 * button press and each style tap to the single MenuListener, which MirrorLayout sets. Without a
 * listener, taps only move the selection highlight.
 */
package com.pelvitix.effect.mirror.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.effect.mirror.menu.MirrorStyleItem.MirrorStyle;
import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

public class MirrorMenu extends BaseLayout2 {
    protected HorizontalListAdapter adapter;
    protected MirrorStyleAdapter styleSource;
    protected ListAdapterView styleList;

    private MenuListener listener;

    public MirrorMenu(Context context) {
        super(context);
    }

    public MirrorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_effect_mirror;
    }

    @Override
    protected void initViews() {
        styleList = (ListAdapterView) findViewById(R.id.mirror_menu_list);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.mirror_menu_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });

        findViewById(R.id.mirror_menu_ok).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        styleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter and styleSource are read only when a tap arrives, so initData must have
                // set them before the first click. The highlight moves even when no listener is
                // set.
                adapter.setSelection(position);
                if (listener != null) {
                    listener.onStyleSelected(styleSource.getStyleAt(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        styleSource = new MirrorStyleAdapter(context);
        adapter = new HorizontalListAdapter(context, styleSource.getItems());
        // Each cell is a quarter of the screen width as returned in dp.
        adapter.setItemWidth(ScreenUtils.getScreenWidthDp(context) / 4);
        // Position 0 is lorhm, matching MirrorLayout's default style, so the highlight and the
        // layout agree before any tap.
        adapter.setSelection(0);
        styleList.setAdapter(adapter);
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        public void onStyleSelected(MirrorStyle style);
        public void onConfirm();
        public void onBack();
    }
}
