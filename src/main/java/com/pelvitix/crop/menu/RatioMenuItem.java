package com.pelvitix.crop.menu;

import android.content.Context;

import com.pelvitix.util.item.TextItem;
import com.pelvitix.util.ratio.RatioType;

public class RatioMenuItem extends TextItem {
    /**
     * Defaults to RFREE until setRatio is called. RatioMenuData.createItem always sets it.
     */
    private RatioType ratio = RatioType.RFREE;

    public RatioMenuItem(Context context) {
        super(context);
        // Each entry paints itself through a RatioMenuPainter.
        painter = new RatioMenuPainter(context);
    }

    public RatioType getRatio() {
        return ratio;
    }

    public void setRatio(RatioType ratio) {
        this.ratio = ratio;
    }

}
