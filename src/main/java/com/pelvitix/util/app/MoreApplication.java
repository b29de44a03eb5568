package com.pelvitix.util.app;

import android.app.Application;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

/**
 * Application base: the ad ids the app declares, the largest image side the app works with, the
 * "a screen is running" flag that GuardActivity keeps, and the title typeface.
 */
public abstract class MoreApplication extends Application {
	private static Typeface typeface;
	private boolean running = false;

	public abstract String getAdMobAppId();

	public abstract String getAdMobBannerId();

	public abstract String getAdMobInterstitialId();

	public abstract String getAdMobNativeId();

	public abstract String getFacebookBannerId();

	public abstract String getFacebookInterstitialId();

	public abstract String getFacebookNativeId();

	/**
	 * The longest image side the app loads and exports: the longer side of the screen in pixels,
	 * capped so that one ARGB bitmap of that size takes at most 1/8 of the heap.
	 */
	public int getMaxImageSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenSide = Math.max(dm.widthPixels, dm.heightPixels);
		int memorySide = (int) Math.sqrt(Runtime.getRuntime().maxMemory() / 8 / 4);
		return Math.min(screenSide, memorySide);
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/** The light sans-serif system typeface used for titles. */
	public static Typeface getTypeface() {
		if (typeface == null) {
			typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		}
		return typeface;
	}
}
