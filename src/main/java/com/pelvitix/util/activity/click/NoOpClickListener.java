package com.pelvitix.util.activity.click;

import android.view.View;

/**
 * Takes a tap and does nothing, so a bar consumes the touches over it.
 */
public class NoOpClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
}
