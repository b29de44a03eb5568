/*
 * Shows a horizontal strip of backgrounds from BackgroundListAdapter and reports a tapped one to
 * an OnBackgroundSelectListener. The click handler uses scrollAdapter and adapter, and
 * setIconWidth uses scrollAdapter, so initData must have created them before any click or width
 * change. A tap first moves the highlight, then passes the item at the same position.
 */
package com.belnofen.background;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;
import com.belnofen.squarequick.pro.R;

public class BackgroundMenu extends BaseLayout2 implements Refreshable {
	private ListAdapterView listView;
	private HorizontalListAdapter scrollAdapter;
	public BackgroundListAdapter adapter;
	public OnBackgroundSelectListener listener;

	public BackgroundMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.background_menu_list);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				scrollAdapter.setSelection(position);
				if (listener != null) {
					// With no listener set, a tap only moves the highlight.
					listener.onSelect(adapter.getBackground(position));
				}
			}
		});
	}

	@Override
	protected void initData() {
		adapter = new BackgroundListAdapter(context);
		// The scroller is built from the adapter's item list, not from the adapter itself.
		scrollAdapter = new HorizontalListAdapter(context, adapter.getItems());
		scrollAdapter.setItemWidth(80);
		// Position 2 is SelfBlur in BackgroundListAdapter's load order, so it starts highlighted.
		scrollAdapter.setSelection(2);
		listView.setAdapter(scrollAdapter);
	}

	@Override
	public void release() {
		// The null check covers release being called before initData has run.
		if (scrollAdapter != null)
			scrollAdapter.recycle();
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_powerback;
	}

	/**
	 * Valid only after initData has created scrollAdapter.
	 */
	public void setIconWidth(int width) {
		scrollAdapter.setItemWidth(width);
	}

	public void setListener(OnBackgroundSelectListener listener) {
		this.listener = listener;
	}

	public static interface OnBackgroundSelectListener {
		public void onSelect(BackgroundItem item);
	}
}
