/*
 * Supplies the four mirror style items in a fixed order, each pairing a preview asset with its
 * MirrorStyle, and maps list positions back to styles.
 */
package com.pelvitix.effect.mirror.menu;

import android.content.Context;

import com.pelvitix.effect.mirror.menu.MirrorStyleItem.MirrorStyle;
import com.pelvitix.util.item.ItemListAdapter;

public class MirrorStyleAdapter extends ItemListAdapter {
    public MirrorStyleAdapter(Context context) {
        super(context);
    }

    public MirrorStyle getStyleAt(int position) {
        // Goes through super.getItem because the override below returns the style rather than the
        // item; calling it here would recurse.
        return ((MirrorStyleItem) super.getItem(position)).style;
    }

    protected MirrorStyleItem createItem(String assetPath, MirrorStyle style) {
        MirrorStyleItem item = new MirrorStyleItem(context);
        // The item's name is the enum constant's name.
        item.setName(style.toString());
        item.setImagePath(assetPath);
        item.style = style;
        return item;
    }

    @Override
    protected void loadItems() {
        addItem(createItem("ui/effect/mirror1_material.png", MirrorStyle.lorhm));
        addItem(createItem("ui/effect/mirror2_material.png", MirrorStyle.lhmro));
        addItem(createItem("ui/effect/mirror3_material.png", MirrorStyle.tobvm));
        addItem(createItem("ui/effect/mirror4_material.png", MirrorStyle.tvmbo));
    }

    @Override
    public Object getItem(int position) {
        return getStyleAt(position);
    }
}
