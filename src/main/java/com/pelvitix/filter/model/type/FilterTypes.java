package com.pelvitix.filter.model.type;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The presets shown in the filter list, in order (NOFILTER is added by the list itself). */
public class FilterTypes {

    public static List<FilterType> getFilters(Context context) {
        List<FilterType> list = new ArrayList<FilterType>();
        for (FilterType type : FilterType.values()) {
            if (type != FilterType.NOFILTER) {
                list.add(type);
            }
        }
        return list;
    }
}
