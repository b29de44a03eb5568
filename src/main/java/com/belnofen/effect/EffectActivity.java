/*
 * Effect screen on EffectActivity2 with ad banner, full screen and hidden action bar turned on.
 */
package com.belnofen.effect;

public class EffectActivity extends com.pelvitix.effect.EffectActivity2 {

	@Override
	protected void createMenu() {
		initMenu();
	}

	@Override
	protected void applyFlags() {
		adBannerVisible = true;
		fullScreen = true;
		hideActionBar = true;
	}

}
