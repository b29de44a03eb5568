package com.pelvitix.text.editor.text.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;

import com.pelvitix.util.color.ColorList;
import com.pelvitix.util.valuelist.ValueList;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour swatches for a grid or gallery; getItem gives the colour (Integer). It starts with the
 * ColorList palette. Sizes are in px.
 */
public class ColorAdapter extends HorizontalListAdapter {

	protected List<Integer> colors = new ArrayList<Integer>();

	public ColorAdapter(Context context) {
		super(context, null);
		itemWidth = 50;
		itemHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		for (int c : ColorList.colors) {
			colors.add(c);
		}
	}

	/** Shows the colours of the list (e.g. ColorPresets), in its order. */
	public void setColorPresets(ValueList presets) {
		colors = new ArrayList<Integer>(presets.getValues());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : new View(context);
		// a Gallery casts its children's params to its own type
		view.setLayoutParams(parent instanceof Gallery
				? new Gallery.LayoutParams(itemWidth, itemHeight)
				: new AbsListView.LayoutParams(itemWidth, itemHeight));
		view.setBackgroundColor(colors.get(position));
		return view;
	}
}
