/*
 * Four mutable integer edge offsets, all zero by default. copy and clone each return a new Insets
 * with the same four values.
 */
package com.pelvitix.collage.model.geometry;

public class Insets {
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    public Insets() {
    }

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Insets copy() {
        return new Insets(left, top, right, bottom);
    }

    @Override
    public Object clone() {
        return this.copy();
    }
}
