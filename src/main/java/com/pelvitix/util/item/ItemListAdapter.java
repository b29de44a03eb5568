package com.pelvitix.util.item;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries (usually Items) filled once by loadItems() when it is built. getItem(int)
 * gives the entry at a position; subclasses override it to give the value the entry stands for.
 * Subclasses use it raw, so getItems() can be kept as a List of Item.
 */
public class ItemListAdapter<T> {

	protected Context context;
	protected List<T> items = new ArrayList<T>();

	public ItemListAdapter(Context context) {
		this.context = context;
		loadItems();
	}

	/** Fills the list; subclasses add their entries here. */
	protected void loadItems() {
	}

	public void addItem(T item) {
		items.add(item);
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public List<T> getItems() {
		return items;
	}

	public int getCount() {
		return items.size();
	}
}
