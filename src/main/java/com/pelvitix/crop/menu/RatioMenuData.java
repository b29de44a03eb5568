/*
 * Supplies the crop ratio choices. loadItems adds one RatioMenuItem per AspectRatio in display
 * order, and getRatio and getItem turn a list position back into its AspectRatio.
 */
package com.pelvitix.crop.menu;

import android.content.Context;

import com.pelvitix.effect.R;
import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.util.ratio.AspectRatio;

public class RatioMenuData extends ItemListAdapter {

    public RatioMenuData(Context context) {
        super(context);
    }

    private RatioMenuItem createItem(AspectRatio ratio, int labelID) {
        RatioMenuItem item = new RatioMenuItem(context);
        item.setName(ratio.toString());
        item.setRatio(ratio);

        // Builds a label from the enum name by dropping its first character and turning
        // underscores into " : ". For example, R16_9 becomes "16_9" and then "16 : 9".
        String txt = ratio.toString().substring(1);
        if(txt.contains("_")) {
            txt = txt.replace("_", " : ");
        }
        
        // A labelID of -1 means there is no string resource, so the derived text is used. Any
        // other value is treated as a resource ID, and the derived text is discarded.
        if(labelID == -1) {
            item.setLabel(txt);
        } else {
            item.setLabelId(labelID);
        }

        return item;
    }

    public AspectRatio getRatio(int pos) {
        return ((RatioMenuItem) super.getItem(pos)).getRatio();
    }

    /**
     * Returns the AspectRatio rather than the item, so generic callers of getItem get the enum.
     */
    @Override
    public Object getItem(int pos) {
        return getRatio(pos);
    }

    @Override
    protected void loadItems() {
        // This order fixes the positions: RORI at 0 and RFREE at 1. CropLayout and CropMenu rely
        // on position 0 for their initial highlight.
        items.add(createItem(AspectRatio.RORI, R.string.ratio_menu_original));
        items.add(createItem(AspectRatio.RFREE, R.string.ratio_menu_free));
        items.add(createItem(AspectRatio.R1_1, -1));
        items.add(createItem(AspectRatio.RGOLDEN, R.string.ratio_menu_golden));
        items.add(createItem(AspectRatio.R2_3, -1));
        items.add(createItem(AspectRatio.R3_4, -1));
        items.add(createItem(AspectRatio.R3_5, -1));
        items.add(createItem(AspectRatio.R9_16, -1));
        items.add(createItem(AspectRatio.R3_2, -1));
        items.add(createItem(AspectRatio.R4_3, -1));
        items.add(createItem(AspectRatio.R5_3, -1));
        items.add(createItem(AspectRatio.R16_9, -1));
    }

}
