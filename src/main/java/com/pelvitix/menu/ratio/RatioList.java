package com.pelvitix.menu.ratio;

import android.content.Context;

import com.pelvitix.menu.R;
import com.pelvitix.util.item.ItemListAdapter;
import com.pelvitix.util.ratio.AspectRatio;

/**
 * The Class RatioList.
 */
public class RatioList extends ItemListAdapter {

    /**
     * Instantiates a new ratio list.
     *
     * @param context the context
     */
    public RatioList(Context context) {
        super(context);
    }

    /**
     * Creates the item.
     *
     * @param ratio the ratio
     * @param textId the text id
     * @return the ratio item
     */
    private RatioItem createItem(AspectRatio ratio, int textId) {
        RatioItem item = new RatioItem(context);
        item.setName(ratio.toString());
        item.setSelectedRatio(ratio);

        // Drops the first character of the name and turns underscores into " : ". For a toString
        // of "R16_9" this gives "16 : 9". A single-character name would leave empty text.
        String label = ratio.toString().substring(1);
        if (label.contains("_")) {
            label = label.replace("_", " : ");
        }

        // A textId of -1 means there is no string resource, so the derived text is shown instead.
        if (textId == -1) {
            item.setLabel(label);
        } else {
            item.setLabelId(textId);
        }

        return item;
    }

    /**
     * Gets the ratio.
     *
     * @param index the index
     * @return the ratio
     */
    public AspectRatio getRatio(int index) {
        // Uses super.getItem to avoid recursing into the getItem override below.
        return ((RatioItem) super.getItem(index)).getSelectedRatio();
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.item.ItemListAdapter#loadItems()
     */
    @Override
    protected void loadItems() {
        // Index 0 is R1_1, which RatioMenu highlights at start; positions clicked in the menu map
        // to this order.
        items.add(createItem(AspectRatio.R1_1, -1));
        items.add(createItem(AspectRatio.RORI, R.string.ratio_menu_original));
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

    /* (non-Javadoc)
     * @see com.pelvitix.util.item.ItemListAdapter#getItem(int)
     */
    @Override
    public Object getItem(int index) {
        return getRatio(index);
    }
}
