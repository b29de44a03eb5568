package com.pelvitix.effect.mirror.menu;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class MirrorStyleItem extends Item {
    public MirrorStyle style;

    public MirrorStyleItem(Context context) {
        super(context);

        // Swaps in MirrorItemView, so style thumbnails draw as small squares with an underline for
        // selection.
        itemView = new MirrorItemView(context);
    }

    // lorhm and lhmro split the image into left/right halves, tobvm and tvmbo into top/bottom halves
    public enum MirrorStyle {
        lorhm,
        lhmro,
        tobvm,
        tvmbo
    }
}
