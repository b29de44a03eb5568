/*
 * Sets the largest image size when the application starts and supplies ad unit identifiers to
 * MoreApplication.
 */
package com.belnofen.squarequick.application;

import android.os.Build;

import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.sdk.SdkVersion;

public class SquareQuickApplication extends MoreApplication {
	/**
	 * Other code reads this statically; 960 holds until onCreate replaces it.
	 */
	public static int maxSize = 960;

	@Override
	public void onCreate() {
		maxSize = getMaxImageSize();
		// Devices below Gingerbread are capped at 600 whatever getMaxImageSize returned.
		if (SdkVersion.isBelow(Build.VERSION_CODES.GINGERBREAD)) {
			maxSize = 600;
		}
	}
	
	@Override
	public String getAdMobAppId() {
		return "YOUR_ADMOB_APP_ID";
	}
	
	@Override
	public String getAdMobBannerId() {
		return "YOUR_ADMOB_BANNER_ID";
	}
	
	@Override
	public String getAdMobInterstitialId() {
		return "YOUR_ADMOB_INTERSTITIAL_ID";
	}
	
	@Override
	public String getAdMobNativeId() {
		return "YOUR_ADMOB_NATIVE_ID";
	}
	
	@Override
	public String getFacebookBannerId() {
		return "YOUR_FACEBOOK_BANNER_ID";
	}
	
	@Override
	public String getFacebookInterstitialId() {
		return "YOUR_FACEBOOK_INTERSTITIAL_ID";
	}
	
	@Override
	public String getFacebookNativeId() {
		return "YOUR_FACEBOOK_NATIVE_ID";
	}
	
}
