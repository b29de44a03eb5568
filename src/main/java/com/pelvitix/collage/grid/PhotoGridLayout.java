/*
 * Builds one PhotoCell per cell of the inherited grid template and places each as a child with a
 * pixel size and top-left margins. The size and margins come from the cell's first fractional
 * rectangle, scaled by the inherited width and height. populateCells creates the cells, tags them
 * "photo" plus their index and records them in cells. It sets laidOut only if the whole loop
 * finishes without an exception. onLayoutReady later finds the same cells by tag and recomputes
 * their params, snapping cells that stop just short of the right or bottom edge onto it.
 * rebuildLayout clears the children, the list and the flag so that population can run again.
 */
package com.pelvitix.collage.grid;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.layout.CollageCell;
import com.pelvitix.view.fit.ImageFitMode;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridLayout extends com.pelvitix.collage.layout2.CollageLayout {
    private PhotoCell.OnCellClickListener listener;

    public List<PhotoCell> cells = new ArrayList<>();
    protected boolean laidOut = false;

    public PhotoGridLayout(Context context) {
        super(context);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans children in order and returns the first whose tag equals the given string, or null if
     * none matches.
     */
    protected PhotoCell findCellByTag(String tag) {
        PhotoCell cell = null;
        for (int i=0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getTag() != null && v.getTag().equals(tag)) {
                cell = (PhotoCell) v;
                break;
            }
        }

        return cell;
    }

    @Override
    public void rebuildLayout(){
        // Clearing laidOut makes isPopulated false, so the owning CollageLayout repopulates on its
        // next changed layout.
        removeAllViews();
        cells.clear();
        laidOut = false;
    }

    @Override
    public void populateCells() {
        try {
            for (int i = 0; i < grid.getCells().size(); i++) {
                CollageCell gridCell = grid.getCells().get(i);

                PhotoCell cell = new PhotoCell(context);
                cell.photoView.setDisplayType(ImageFitMode.FIT_CENTER_CROP);
                cell.setTag("photo" + i);
                cell.setListener(listener);

                RectF area = gridCell.getRects().get(0);
                // The width is the difference of the two truncated edges rather than the truncated
                // span, so neighbours sharing an edge meet exactly: with width 1000, left 0.333
                // and right 0.667, l is 333, w is 334 and the next cell starts at 667.
                int w = (int)(area.right*width) - (int)(area.left*width);
                int h = (int)(area.bottom*height) - (int)(area.top*height);
                int l = (int)(area.left*width);
                int t = (int)(area.top*height);

                // With fewer photos than cells, the extra cells reuse photo 0: two photos and
                // three cells put photo 0 in cell 2.
                cell.setImageBitmap(photos.get(i < photos.size() ? i : 0));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

                params.setMargins(l, t, 0, 0);
                params.gravity = Gravity.TOP;

                addView(cell, params);
                cells.add(cell);
            }
        } catch (Exception e) {
            // laidOut stays false here, so isPopulated keeps reporting false after a failed pass.
            return;
        }

        laidOut = true;
    }

    public boolean isPopulated() {
        return laidOut;
    }


    @Override
    public void onLayoutReady() {
        try {
            for (int i = 0; i < grid.getCells().size(); i++) {
                CollageCell gridCell = grid.getCells().get(i);

                final PhotoCell cell = findCellByTag("photo"+i);

                RectF area = gridCell.getRects().get(0);

                int w = (int)(area.right*width) - (int)(area.left*width);
                int h = (int)(area.bottom*height) - (int)(area.top*height);
                int l = (int)(area.left*width);
                int t = (int)(area.top*height);

                // stretch cells that end less than 5px before the edge up to the edge
                if (width - l - w < 5) {
                    // With width 1000, l 667 and w 330 the gap is 3, so w becomes 333; a cell that
                    // overshoots gives a negative gap and is also cut back to the edge.
                    w = width - l;
                }

                if (height - t - h < 5) {
                    h = height - t;
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cell.getLayoutParams();
                params.width = w;
                params.height = h;
                params.setMargins(l, t, 0, 0);
                params.gravity = Gravity.TOP;

                // Posting applies the params on a later UI-thread message instead of requesting
                // layout from inside the current pass.
                post(new Runnable() {
                    @Override
                    public void run() {
                        cell.setLayoutParams(params);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(PhotoCell.OnCellClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only cells already in the list get padding, so cells created later need it applied again.
     */
    public void setPadding(int padding) {
        for (PhotoCell cell : cells) {
            cell.setPadding(padding, padding, padding, padding);
        }
    }
}
