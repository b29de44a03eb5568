/*
 * Builds the share screen's entries as three parallel lists filled together, so one position gives
 * a matching key, label and icon. The lists are filled only in the constructor and are then read
 * through size and the position getters.
 */
package com.pelvitix.util.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.pelvitix.util.constant.ShareKeys;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of the share screen: key, label and icon each. The fixed options come first, then
 * every installed app that takes an image (key = its package), then "More" (the chooser) and
 * "Game".
 */
public class ShareOptions {
	/**
	 * Every append goes to all three lists at once, so they keep the same length and any index
	 * valid for one is valid for all.
	 */
	private List<String> keys = new ArrayList<String>();
	private List<String> labels = new ArrayList<String>();
	private List<Drawable> icons = new ArrayList<Drawable>();

	public ShareOptions(Context context) {
		add(context, "Save", "Save path", android.R.drawable.ic_menu_info_details);
		add(context, "Email", "E-mail", android.R.drawable.ic_dialog_email);
		add(context, ShareKeys.SAVE, "Save", android.R.drawable.ic_menu_save);
		add(context, ShareKeys.COPY, "Copy", android.R.drawable.ic_menu_edit);
		add(context, ShareKeys.REPOST, "Repost", android.R.drawable.ic_menu_upload);

		PackageManager pm = context.getPackageManager();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		Set<String> seen = new HashSet<String>();
		// Seeding the set with this app's own package keeps the app out of its own share list.
		seen.add(context.getPackageName());
		for (ResolveInfo info : pm.queryIntentActivities(send, 0)) {
			String pkg = info.activityInfo.packageName;
			// Set.add returns false for a package already seen, so an app with several
			// image-taking activities appears once, with the label and icon of the first activity
			// the query returned.
			if (seen.add(pkg)) {
				keys.add(pkg);
				labels.add(String.valueOf(info.loadLabel(pm)));
				icons.add(info.loadIcon(pm));
			}
		}

		add(context, "More", "More", android.R.drawable.ic_menu_share);
		add(context, "Game", "Game", android.R.drawable.ic_media_play);
	}

	private void add(Context context, String key, String label, int iconId) {
		keys.add(key);
		labels.add(label);
		icons.add(context.getResources().getDrawable(iconId));
	}

	public int size() {
		return keys.size();
	}

	/**
	 * position must be below size(), or the list throws.
	 */
	public String getKey(int position) {
		return keys.get(position);
	}

	public String getLabel(int position) {
		return labels.get(position);
	}

	public Drawable getIcon(int position) {
		return icons.get(position);
	}
}
