package com.pelvitix.util;

/** The R values that this package names by its own holder. */
public final class AppResources {
	public static final class id {
		public static final int app_devname = com.belnofen.squarequick.pro.R.id.app_devname;
		public static final int app_icon = com.belnofen.squarequick.pro.R.id.app_icon;
		public static final int app_name = com.belnofen.squarequick.pro.R.id.app_name;
		public static final int apps_gridview = com.belnofen.squarequick.pro.R.id.apps_gridview;
		public static final int apps_top_nav = com.belnofen.squarequick.pro.R.id.apps_top_nav;
		public static final int game_webview = com.belnofen.squarequick.pro.R.id.game_webview;
	}
	public static final class layout {
		public static final int activity_apps = com.belnofen.squarequick.pro.R.layout.activity_apps;
		public static final int activity_game = com.belnofen.squarequick.pro.R.layout.activity_game;
		public static final int cell_app = com.belnofen.squarequick.pro.R.layout.cell_app;
	}
}
