package com.pelvitix.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * String values in the app's SharedPreferences, one file per group ("nativead"). String lists
 * (getStringArray, PrefListUtils.addItem) live in the file LIST_FILE as a JSON array, oldest first.
 */
public class PrefUtils {
	public static final String LIST_FILE = "lists";

	/** The value, or null when none is stored. */
	public static String get(Context context, String file, String key) {
		return prefs(context, file).getString(key, null);
	}

	public static void put(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).apply();
	}

	/** The stored list, oldest first; empty (never null) when nothing or something unreadable is stored. */
	public static String[] getStringArray(Context context, String key) {
		String json = get(context, LIST_FILE, key);
		if (json == null) {
			return new String[0];
		}
		try {
			JSONArray array = new JSONArray(json);
			String[] items = new String[array.length()];
			for (int i = 0; i < items.length; i++) {
				items[i] = array.getString(i);
			}
			return items;
		} catch (Exception e) {
			return new String[0];
		}
	}

	public static void putStringArray(Context context, String key, String[] items) {
		JSONArray array = new JSONArray();
		for (String item : items) {
			array.put(item);
		}
		put(context, LIST_FILE, key, array.toString());
	}

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}
}
