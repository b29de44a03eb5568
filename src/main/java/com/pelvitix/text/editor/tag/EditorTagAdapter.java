/*
 * Feeds sticker presets to a grid as EditorTagView cells and rebinds recycled views with each
 * preset's text, colour and radius. Each view it hands out is kept in holders by position, so
 * release can free its text content. setItems has to be called before the grid asks for views,
 * because getView reads items without a null check.
 */
package com.pelvitix.text.editor.tag;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvitix.text.editor.giddy.preset.StickerPreset;
import com.pelvitix.util.refresh.Refreshable;

import java.util.List;

public class EditorTagAdapter extends BaseAdapter implements Refreshable {

	protected Context context;
	protected List<StickerPreset> items;
	/**
	 * Maps each position to the view last bound to it; a reused view is added under its new
	 * position while its old key still points to it, so one view can be stored under several
	 * positions.
	 */
	protected SparseArray<EditorTagView> holders;

	public EditorTagAdapter(Context context) {
		this.holders = new SparseArray<EditorTagView>();
		this.context = context;
	}

	public void setItems(List<StickerPreset> items) {
		this.items = items;
	}

	@Override
	public void release() {

		if (holders == null) {
			return;
		}

		// Every stored view is reached, whichever positions were built.
		for (int i = 0; i < holders.size(); i++) {

			EditorTagView holder = holders.valueAt(i);

			// A null value ends the loop early; getView never stores null.
			if (holder == null) {
				break;
			}

			holder.release();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// Only a missing convertView makes a new cell; otherwise the recycled cell is cast and
		// rebound, which assumes the grid only passes back cells from this adapter.
		if (view == null) {
			view = new EditorTagView(context);
		}

		EditorTagView holder = (EditorTagView) view;

		holders.put(position, holder);

		holder.setText(items.get(position).text);
		holder.setShapeColor(items.get(position).color);
		holder.setShapeRadius(items.get(position).radius);

		return view;
	}
}
