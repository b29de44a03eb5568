/*
 * Builds the list of app package strings for the apps grid through loadItems and addItem, leaving
 * out the package of the app it runs in. The checks run in a fixed order, and that order becomes
 * the item order, so IMAGE_BLUR comes first whenever it is present.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;

import com.pelvitix.util.config.Constants;
import com.pelvitix.util.item.ItemListAdapter;

public class AppPackageChecker extends ItemListAdapter {
	public AppPackageChecker(Context context) {
		super(context);
	}

	//加入除自身外的应用包名
	@Override
	protected void loadItems() {
		// Each check compares the running package with one constant using equals; inside the
		// BLEND_MIX app, only that check fails and the other eleven constants are added.
		if(!context.getPackageName().equals(Constants.IMAGE_BLUR)) {
			addItem(Constants.IMAGE_BLUR);
		}
		if(!context.getPackageName().equals(Constants.BLEND_MIX)) {
			addItem(Constants.BLEND_MIX);
		}
		if(!context.getPackageName().equals(Constants.COLOR_SPLASH)) {
			addItem(Constants.COLOR_SPLASH);
		}
		if(!context.getPackageName().equals(Constants.INSTA_SQUARE)) {
			addItem(Constants.INSTA_SQUARE);
		}
		if(!context.getPackageName().equals(Constants.SQUARE_PIC)) {
			addItem(Constants.SQUARE_PIC);
		}
		if(!context.getPackageName().equals(Constants.UNFOLLOWER)) {
			addItem(Constants.UNFOLLOWER);
		}
		if(!context.getPackageName().equals(Constants.SQUARE_QUICK_PRO)) {
			addItem(Constants.SQUARE_QUICK_PRO);
		}
		if(!context.getPackageName().equals(Constants.MIRROR_PHOTO)) {
			addItem(Constants.MIRROR_PHOTO);
		}
		if(!context.getPackageName().equals(Constants.SQUARE_MASTER)) {
			addItem(Constants.SQUARE_MASTER);
		}
		if(!context.getPackageName().equals(Constants.PATTERNATOR)) {
			addItem(Constants.PATTERNATOR);
		}
		if(!context.getPackageName().equals(Constants.SQUARE_INSTA_PIC)) {
			addItem(Constants.SQUARE_INSTA_PIC);
		}
		if(!context.getPackageName().equals(Constants.SIGHT_CAMERA)) {
			addItem(Constants.SIGHT_CAMERA);
		}
	}
}
