package com.pelvitix.util.pref;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A capped list of recent strings, stored through PrefUtils (newest last). */
public class PrefListUtils {

	/**
	 * Appends item to the list under key. Without allowDuplicates an equal earlier entry is
	 * removed first, so a repeat moves to the end. Beyond maxCount the oldest entries are dropped.
	 */
	public static void addItem(Context context, String key, String item, int maxCount, boolean allowDuplicates) {
		if (item == null) {
			return;
		}
		List<String> items = new ArrayList<String>(Arrays.asList(PrefUtils.getStringArray(context, key)));
		if (!allowDuplicates) {
			items.remove(item);
		}
		items.add(item);
		while (items.size() > Math.max(maxCount, 0)) {
			items.remove(0);
		}
		PrefUtils.putStringArray(context, key, items.toArray(new String[items.size()]));
	}
}
