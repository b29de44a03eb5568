/*
 * Holds one collage cell as a list of RectF regions. The RectF constructor seeds that list with a
 * single rect, and getRects hands out the live list that CollageLayout.draw walks when outlining
 * cells.
 */
package com.pelvitix.collage.layout;

import android.graphics.RectF;

import com.pelvitix.collage.model.geometry.Insets;

import java.util.ArrayList;
import java.util.List;

public class CollageCell {
    private int index = -1;
    private String label = "";

    private Insets insets = new Insets();
    private String key = "";
    private String value = "";
    private String note = "";

    private String extra = "";
    private List<Insets> insetList = new ArrayList<Insets>();
    private List<Object> payloads = new ArrayList<Object>();
    private List<RectF> rects = new ArrayList<RectF>();

    public CollageCell() {
        super();
    }

    public CollageCell(RectF r) {
        rects.add(r);
    }

    /**
     * Returns the list itself, so a caller that adds to it changes this cell.
     */
    public List<RectF> getRects() {
        return rects;
    }

}
