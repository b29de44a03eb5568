package com.belnofen.gallery;

import com.pelvitix.gallery.BasePickActivity;

public class PickActivity extends BasePickActivity {
	@Override
	protected void applyFlags() {
		// Only the banner flag is set here. Other flags keep the base values.
		adBannerVisible = true;
	}
}
