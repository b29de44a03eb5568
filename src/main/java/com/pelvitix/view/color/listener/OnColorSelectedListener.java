package com.pelvitix.view.color.listener;

/**
 * A colour was picked. done is true when the pick is final (the finger left the screen).
 */
public interface OnColorSelectedListener {
	void onColorSelected(int color, boolean done);
}
