/*
 * A label entry that carries one filter type and keeps its FilterThumb view set to the same type.
 */
package com.pelvitix.effect.menu.filter;

import android.content.Context;

import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.item.LabelItem;

public class FilterEntry extends LabelItem {

	/**
	 * 滤镜类型
	 */
	private FilterType filterType = FilterType.NOFILTER;

	public FilterEntry(Context context) {
		super(context);
		// The view is created here so that setFilterType can always cast it to FilterThumb.
		itemView = new FilterThumb(context);
	}

	public FilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(FilterType filterType) {
		// The type is also pushed into the thumbnail so its preview uses the same filter.
		this.filterType = filterType;
		((FilterThumb) itemView).setFilterType(filterType);
	}
}
