package com.pelvitix.util.valuelist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of int values (e.g. colours) filled once by loadItems() when it is built.
 */
public class ValueList {

	protected Context context;
	protected List<Integer> values = new ArrayList<Integer>();

	public ValueList(Context context) {
		this.context = context;
		loadItems();
	}

	/** Fills the list; subclasses add their values here. */
	protected void loadItems() {
	}

	public void add(int value) {
		values.add(value);
	}

	public List<Integer> getValues() {
		return values;
	}
}
