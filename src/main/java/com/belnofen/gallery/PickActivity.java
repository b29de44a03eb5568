/*
 * Photo picker screen that turns on only the ad banner.
 */
package com.belnofen.gallery;

public class PickActivity extends com.pelvitix.pick.PickActivity {
	@Override
	protected void applyFlags() {
		adBannerVisible = true;
	}
}
