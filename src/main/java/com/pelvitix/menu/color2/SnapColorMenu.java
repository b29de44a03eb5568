/*
 * Shows a horizontal color gallery with back, add, delete and edit buttons, and passes each action
 * to a single SnapMenuListener. A fill tab and a text tab share the gallery. The textMode flag
 * decides which listener method gets a gallery selection, and each tab shows its own selection
 * indicator. initViews must run before initListeners, because the listeners attach to the gallery
 * it finds. The adapter is only created in initData.
 */
package com.pelvitix.menu.color2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.pelvitix.menu.R;
import com.pelvitix.util.color.ColorList;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.display.DimensUtils;

public class SnapColorMenu extends BaseLayout2 {

    private Gallery colorGallery;
    /**
     * May stay null. Every callback checks it, so events that arrive before setListener are
     * dropped silently.
     */
    private SnapMenuListener listener;
    /**
     * Created in initData. The selection listener reads colors from it by gallery position.
     */
    private com.pelvitix.text.editor.text.adapter.ColorAdapter colorAdapter;
    /**
     * Starts false, which matches initViews showing only the fill-color selection indicator.
     */
    private boolean textMode;

    protected SnapColorMenu(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        colorGallery = (Gallery) findViewById(R.id.snap_menu_colorgallery);
        findViewById(R.id.snap_menu_fillcolor_select).setVisibility(View.VISIBLE);
    }
    @Override
    protected void initListeners() {
        // Fires when the centered gallery item changes, so a color is reported only when the
        // position changes. Switching tabs alone sends nothing to the listener.
        colorGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Text colors go out exactly as the adapter stores them, alpha included.
                    if (textMode) {
                        listener.onTextColorSelected((Integer) colorAdapter.getItem(position));
                    } else {
                        // fill colors get a fixed 0xBB alpha
                        int color = Color.parseColor("#bb" + String.format("%06X", (0xFFFFFF & (Integer) colorAdapter.getItem(position))));
                        // For an adapter color 0xFFFF0000, the mask leaves 0xFF0000, which formats
                        // as FF0000, and #bbFF0000 parses to 0xBBFF0000. Whatever alpha the
                        // adapter held is dropped.
                        listener.onFillColorSelected(color);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.snap_menu_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        findViewById(R.id.snap_menu_add).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdd();
                }
            }
        });

        findViewById(R.id.snap_menu_delete).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        findViewById(R.id.snap_menu_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit();
                }
            }
        });
        // Tapping the tab that is already active does nothing. Only a real switch swaps the two
        // indicators.
        findViewById(R.id.snap_menu_fillcolor).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textMode) {
                    textMode = false;
                    findViewById(R.id.snap_menu_fillcolor_select).setVisibility(View.VISIBLE);
                    findViewById(R.id.snap_menu_textcolor_select).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.snap_menu_textcolor).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!textMode) {
                    textMode = true;
                    findViewById(R.id.snap_menu_fillcolor_select).setVisibility(View.INVISIBLE);
                    findViewById(R.id.snap_menu_textcolor_select).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        colorAdapter = new com.pelvitix.text.editor.text.adapter.ColorAdapter(context);
        colorAdapter.setItemWidth(30);
        colorGallery.setAdapter(colorAdapter);
        colorGallery.setUnselectedAlpha(1.1f);
        // Starts the gallery at the middle of the color list. With 20 colors it opens on position
        // 10.
        colorGallery.setSelection(ColorList.count / 2);
        // One dp of gap between items, converted to pixels for the device density.
        colorGallery.setSpacing(DimensUtils.dpToPx(context, 1.0f));
    }

    /**
     * Fill colors arrive with alpha 0xBB; text colors arrive unchanged.
     */
    public interface SnapMenuListener {
        void onBack();
        void onAdd();
        void onDelete();
        void onEdit();
        void onFillColorSelected(int color);
        void onTextColorSelected(int color);
    }

    public void setListener(SnapMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_snap;
    }
}
