/*
 * Lists the filter choices as label entries: a no-filter entry first, then each filter that
 * FilterTypes reports for the context. A position maps to its FilterType through getFilter, and
 * getItem is overridden to return that type instead of the entry.
 */
package com.pelvitix.effect.menu.filter;

import android.content.Context;

import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.model.type.FilterTypes;
import com.pelvitix.util.item.ItemListAdapter;

public class FilterAdapter extends ItemListAdapter {

	public FilterAdapter(Context context) {
		super(context);
	}

	public FilterType getFilter(int index) {
		// Calls super.getItem because this class's getItem calls back into getFilter; calling the
		// override here would recurse without end.
		return ((FilterEntry) super.getItem(index)).getFilterType();
	}

	/**
	 * Name and label both come from the filter type's string form.
	 */
	private FilterEntry createItem(FilterType filterType, String iconPath, int descriptionId) {
		FilterEntry item = new FilterEntry(context);
		item.setName(filterType.toString());
		item.setFilterType(filterType);
		item.setLabel(filterType.toString());
		return item;
	}

	@Override
	protected void loadItems() {
		// Added before the loop, so position 0 is always the no-filter choice.
		items.add(createItem(FilterType.NOFILTER, "UI/Effect/Filter/", -1));
		for (FilterType filterType : FilterTypes.getFilters(context)) {
			items.add(createItem(filterType, "UI/Effect/Filter/", -1));
		}
	}

	@Override
	public Object getItem(int position) {
		return getFilter(position);
	}
}
