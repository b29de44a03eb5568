/*
 * Panel that shows the touch menu as a horizontal scrolling list with a back button and turns each
 * tapped entry into one call on a TouchMenuListener. getContentID names the layout, initViews
 * finds the list, initData builds TouchMenuAdapter and wraps a copy of its items in a
 * HorizontalListAdapter, and initListeners wires the taps. initData needs listView from initViews,
 * and setIconWidth needs scrollAdapter from initData. Positions in the scroller and in the adapter
 * line up because both come from the same getItems order.
 */
package com.pelvitix.collage.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.collage.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.panel.BasePanel;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

public class TouchMenuView extends BasePanel implements Refreshable {
    private TouchMenuAdapter adapter;
    private List<Item> items;
    private ListAdapterView listView;
    private HorizontalListAdapter scrollAdapter;
    private TouchMenuListener listener;

    public TouchMenuView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        listView = (ListAdapterView) findViewById(R.id.touch_menu_list);
    }

    @Override
    protected void initData() {
        adapter = new TouchMenuAdapter(context);
        // The items are copied once here, so later changes to the adapter's list do not reach the
        // scroller.
        items = adapter.getItems();
        scrollAdapter = new HorizontalListAdapter(context, items);
        // Starts each entry 80 wide. setIconWidth can change it later.
        scrollAdapter.setItemWidth(80);
        listView.setAdapter(scrollAdapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The highlight moves even when no listener is set, so with a null listener a tap
                // only changes the selection.
                scrollAdapter.setSelection(position);
                // The position indexes TouchMenuAdapter directly. This matches the tapped entry
                // only while the scroller's list keeps getItems order.
                MenuAction action = adapter.getAction(position);
                if (listener != null) {
                    switch (action) {
                        // Fill maps to the cropping fit mode and Inside to the inside fit mode.
                        // Every other action maps to a gravity or flip code.
                        case Fill:
                            listener.onScaleTypeChanged(ImageFitMode.FIT_CENTER_CROP);
                            break;
                        case Inside:
                            listener.onScaleTypeChanged(ImageFitMode.FIT_CENTER_INSIDE);
                            break;
                        case ZoomIn:
                            listener.onZoomIn();
                            break;
                        case ZoomOut:
                            listener.onZoomOut();
                            break;
                        case SetTop:
                            listener.onAlign(Gravity.TOP);
                            break;
                        case SetBottom:
                            listener.onAlign(Gravity.BOTTOM);
                            break;
                        case SetLeft:
                            listener.onAlign(Gravity.LEFT);
                            break;
                        case SetRight:
                            listener.onAlign(Gravity.RIGHT);
                            break;
                        case SetCenter:
                            listener.onAlign(Gravity.CENTER);
                            break;
                        // Rotation uses Gravity.RIGHT and Gravity.LEFT as directions. Moves use the
                        // four side Gravity constants, alignment those and Gravity.CENTER.
                        case RotateRight:
                            listener.onRotate(Gravity.RIGHT);
                            break;
                        case RotateLeft:
                            listener.onRotate(Gravity.LEFT);
                            break;
                        case FlipHorizontal:
                            // 0 flips horizontally, 1 vertically
                            listener.onFlip(0);
                            break;
                        case FlipVertical:
                            listener.onFlip(1);
                            break;
                        case MoveLeft:
                            listener.onMove(Gravity.LEFT);
                            break;
                        case MoveRight:
                            listener.onMove(Gravity.RIGHT);
                            break;
                        case MoveUp:
                            listener.onMove(Gravity.TOP);
                            break;
                        case MoveDown:
                            listener.onMove(Gravity.BOTTOM);
                            break;
                    }
                }
            }
        });

        // The back button only reports onBack. It does nothing to the selection or the list.
        findViewById(R.id.touch_menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // The guard lets refresh run before initData without throwing.
        if (scrollAdapter != null) {
            scrollAdapter.refresh();
        }
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_touch;
    }

    /**
     * scrollAdapter is not null-checked here, so calling this before initData throws
     * NullPointerException.
     */
    public void setIconWidth(int width) {
        scrollAdapter.setItemWidth(width);
    }

    /**
     * The listener is read at tap time, so it can be set or replaced at any point. Null disables
     * the callbacks.
     */
    public void setListener(TouchMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the menu's commands. Gravity arguments are android.view.Gravity constants, and the
     * scale mode is one of the two ImageFitMode values the menu sends.
     */
    public interface TouchMenuListener {

        void onScaleTypeChanged(ImageFitMode scaleMode);

        void onZoomIn();

        void onRotate(int gravity);

        void onZoomOut();

        void onFlip(int direction);

        void onMove(int gravity);

        void onAlign(int gravity);

        void onBack();
    }
}
