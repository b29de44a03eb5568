package com.pelvitix.viewgroup.scroll.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.pelvitix.util.item.Item;
import com.pelvitix.util.item.ItemView;

import java.util.List;

/**
 * A ListAdapter whose cells draw each item's ItemView at the set size; the selected item is drawn
 * with its selection mark. Sizes are in pixels; a size left at 0 follows the parent (the list's
 * height, a grid's column width).
 */
public class HorizontalListAdapter extends BaseAdapter {

	protected Context context;
	protected List<? extends Item> items;
	protected int selection = -1;
	protected int itemWidth = 0;
	protected int itemHeight = 0;

	public HorizontalListAdapter(Context context, List<? extends Item> items) {
		this.context = context;
		this.items = items;
	}

	/** Marks the item at position as selected (-1: none) and redraws. */
	public void setSelection(int position) {
		selection = position;
		notifyDataSetChanged();
	}

	/** Width of each cell; the height follows the parent. */
	public void setItemWidth(int width) {
		itemWidth = width;
		notifyDataSetChanged();
	}

	public void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
		notifyDataSetChanged();
	}

	/** Height of each (grid) cell holding one image; the width follows the parent. */
	public void setImageSize(int size) {
		itemHeight = size;
		notifyDataSetChanged();
	}

	/** Redraws every cell, reloading bitmaps that were freed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	/** Frees the bitmaps of all items. */
	public void recycle() {
		if (items == null) {
			return;
		}
		for (Item item : items) {
			item.release();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemCell cell = convertView instanceof ItemCell ? (ItemCell) convertView : new ItemCell(context);
		int width = itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT;
		int height = itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.MATCH_PARENT;
		cell.setLayoutParams(new AbsListView.LayoutParams(width, height));
		cell.item = items.get(position);
		cell.selected = position == selection;
		cell.invalidate();
		return cell;
	}

	/** One cell: draws its item's view over the whole cell. */
	static class ItemCell extends View {
		Item item;
		boolean selected;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private final Rect rect = new Rect();

		ItemCell(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (item == null) {
				return;
			}
			ItemView view = item.getItemView();
			if (view == null) {
				return;
			}
			rect.set(0, 0, getWidth(), getHeight());
			paint.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			view.draw(canvas, rect, paint, selected);
		}
	}
}
