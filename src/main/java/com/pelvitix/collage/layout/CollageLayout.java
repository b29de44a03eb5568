/*
 * Keeps an ordered list of CollageCell objects and outlines them on a Canvas. addCell appends
 * cells, and draw maps every rect of every cell through RectUtils.mapRect against the target
 * bounds before stroking it.
 */
package com.pelvitix.collage.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pelvitix.util.log.LogLevel;
import com.pelvitix.util.rect.RectUtils;

import java.util.ArrayList;
import java.util.List;

public class CollageLayout {
    private LogLevel logLevel = LogLevel.ASSERT;
    private String tag = "";
    private boolean debug = false;

    private String label = "";
    private int strokeWidth = 1;
    private String name = "";
    private String hint = "";

    private int offsetX = 0;
    private int offsetY = 0;
    private int columns = 1;
    private int rows = 1;
    private int selectedIndex = -1;
    private String prefix = "";
    private String suffix = "";

    private List<CollageCell> cells = new ArrayList<CollageCell>();
    private List<Object> items = new ArrayList<Object>();

    private List<Object> extras = new ArrayList<Object>();
    Paint paint = new Paint();

    public CollageLayout() {
    }

    public CollageLayout(int columns) {
        this.columns = columns;
    }

    public List<CollageCell> getCells() {
        return cells;
    }


    /**
     * The paint parameter shadows the paint field, so the field plays no part here. The passed
     * paint is left set to a 5-pixel stroke after the call. The outer rect is drawn first and the
     * cell rects over it, in list order.
     */
    public void draw(Canvas canvas, Rect all, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        canvas.drawRect(all, paint);
        for (CollageCell cell : cells) {
            for (RectF rf : cell.getRects()) {
                // Each cell rect goes through RectUtils.mapRect with the outer bounds to get the
                // integer rect drawn on the canvas.
                Rect rect = RectUtils.mapRect(all, rf);
                canvas.drawRect(rect, paint);
            }
        }
    }

    public void addCell(CollageCell cell){
        cells.add(cell);
    }

}
