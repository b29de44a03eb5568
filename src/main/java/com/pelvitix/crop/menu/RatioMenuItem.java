/*
 * Menu entry that pairs a label with an AspectRatio and draws itself through RatioMenuPainter.
 */
package com.pelvitix.crop.menu;

import android.content.Context;

import com.pelvitix.util.item.LabelItem;
import com.pelvitix.util.ratio.AspectRatio;

public class RatioMenuItem extends LabelItem {
    /**
     * Defaults to RFREE until setRatio is called. RatioMenuData's createItem always calls it.
     */
    private AspectRatio ratio = AspectRatio.RFREE;

    public RatioMenuItem(Context context) {
        super(context);
        itemView = new RatioMenuPainter(context);
    }

    public AspectRatio getRatio() {
        return ratio;
    }

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

}
