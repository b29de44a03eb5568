package com.pelvitix.menu.ratio;

import android.content.Context;

import com.pelvitix.util.item.LabelItem;
import com.pelvitix.util.ratio.AspectRatio;

/**
 * The Class RatioItem.
 */
public class RatioItem extends LabelItem {

    /** The selected ratio. */
    private AspectRatio selectedRatio = AspectRatio.RFREE;

    /**
     * Instantiates a new ratio item.
     *
     * @param context the context
     */
    public RatioItem(Context context) {
        super(context);

        // Assigned after super(context), so the item draws as a RatioDrawable.
        itemView = new RatioDrawable(context);
    }

    /**
     * Gets the selected ratio.
     *
     * @return the selected ratio
     */
    public AspectRatio getSelectedRatio() {
        // Returns RFREE until setSelectedRatio is called; RatioList always sets it when building
        // an item.
        return selectedRatio;
    }

    /**
     * Sets the selected ratio.
     *
     * @param selectedRatio the new selected ratio
     */
    public void setSelectedRatio(AspectRatio selectedRatio) {
        this.selectedRatio = selectedRatio;
    }
}
