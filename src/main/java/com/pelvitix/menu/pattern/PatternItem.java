package com.pelvitix.menu.pattern;

import android.content.Context;

import com.pelvitix.util.item.Item;

/**
 * The Class PatternItem.
 */
public class PatternItem extends Item {

    /**
     * Instantiates a new pattern item.
     *
     * @param context the context
     */
    public PatternItem(Context context) {
        super(context);
        // Assigned after super(context), so a PatternDrawable is the item's view once construction
        // finishes.
        itemView = new PatternDrawable(context);
    }
}
