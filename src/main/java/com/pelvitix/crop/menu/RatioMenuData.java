package com.pelvitix.crop.menu;

import android.content.Context;

import com.pelvitix.effect.R;
import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.util.ratio.RatioType;

public class RatioMenuData extends ItemListAdapter {

    public RatioMenuData(Context context) {
        super(context);
    }

    private RatioMenuItem createItem(RatioType ratio, int labelID) {
        RatioMenuItem item = new RatioMenuItem(context);
        item.setName(ratio.toString());
        item.setRatio(ratio);

        // The label text is the enum name without its leading character. R16_9 becomes "16 : 9".
        String txt = ratio.toString().substring(1);
        if(txt.contains("_")) {
            txt = txt.replace("_", " : ");
        }
        
        // A labelID of -1 means the derived text is used instead of a string resource.
        if(labelID == -1) {
            item.setLabelText(txt);
        } else {
            item.setLabelId(labelID);
        }

        return item;
    }

    public RatioType getRatio(int pos) {
        return ((RatioMenuItem) super.getItem(pos)).getRatio();
    }

    /**
     * Returns the RatioType rather than the item, so generic callers of getItem get the enum.
     */
    @Override
    public Object getItem(int pos) {
        return getRatio(pos);
    }

    @Override
    protected void populate() {
        items.add(createItem(RatioType.RORI, R.string.ratio_menu_original));
        items.add(createItem(RatioType.RFREE, R.string.ratio_menu_free));
        items.add(createItem(RatioType.R1_1, -1));
        items.add(createItem(RatioType.RGOLDEN, R.string.ratio_menu_golden));
        items.add(createItem(RatioType.R2_3, -1));
        items.add(createItem(RatioType.R3_4, -1));
        items.add(createItem(RatioType.R3_5, -1));
        items.add(createItem(RatioType.R9_16, -1));
        items.add(createItem(RatioType.R3_2, -1));
        items.add(createItem(RatioType.R4_3, -1));
        items.add(createItem(RatioType.R5_3, -1));
        items.add(createItem(RatioType.R16_9, -1));
    }

}
