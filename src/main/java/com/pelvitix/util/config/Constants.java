package com.pelvitix.util.config;

/**
 * Package names of the maker's apps shown on the apps screen, and the activity to start for those
 * whose start screen is not "<package>.home.HomeActivity". The apps screen compares packages with
 * ==, so callers pass these same String objects.
 */
public class Constants {
	public static final String SQUARE_MASTER = "com.belnofen.squaremaster";
	public static final String INSTA_SQUARE = "com.belnofen.instasquare";
	public static final String SQUARE_PIC = "com.belnofen.squarepic";
	public static final String BLEND_MIX = "com.belnofen.blendmix";
	public static final String MIRROR_PHOTO = "com.belnofen.mirrorphoto";
	public static final String PATTERNATOR = "com.belnofen.patternator";
	public static final String SIGHT_CAMERA = "com.belnofen.sightcamera";
	public static final String SQUARE_INSTA_PIC = "com.belnofen.squareinstapic";
	/** This app (the manifest package), so the apps screen leaves it out. */
	public static final String SQUARE_QUICK_PRO = "com.belnofen.squarequick.pro";
	public static final String INSTA_SAVE = "com.belnofen.instasave";
	public static final String IMAGE_BLUR = "com.belnofen.imageblur";
	public static final String COLOR_SPLASH = "com.belnofen.colorsplash";
	public static final String UNFOLLOWER = "com.belnofen.unfollower";

	public static final String PATTERNATOR_ACTIVITY = "com.belnofen.patternator.main.MainActivity";
	public static final String SQUARE_QUICK_PRO_ACTIVITY = "com.belnofen.squarequick.home.HomeActivity";
	public static final String SIGHT_CAMERA_ACTIVITY = "com.belnofen.sightcamera.camera.CameraActivity";
}
