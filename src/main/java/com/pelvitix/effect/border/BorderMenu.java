/*
 * Horizontal border picker panel. initData fills a HorizontalListAdapter from BorderDataSource
 * with items 80 wide, and taps and the back and OK buttons are forwarded to a BorderMenuListener.
 * Tapping the first entry calls onNoneSelected without moving the highlight. Any other entry is
 * highlighted and its BorderResource goes to onItemSelected. Every callback is skipped while no
 * listener is set.
 */
package com.pelvitix.effect.border;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

public class BorderMenu extends BaseLayout2 implements Refreshable {

	protected ListAdapterView listView;
	protected HorizontalListAdapter adapter;
	protected BorderDataSource dataSource;
	protected BorderMenuListener listener;

	public BorderMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.border_menu_list);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// position 0 is the "no border" entry
				if (position == 0) {
					if (listener != null) {
						listener.onNoneSelected();
					}
				} else {
					adapter.setSelection(position);
					if (listener != null) {
						// dataSource.getItem returns the BorderResource at the same position,
						// because the adapter was built from dataSource.getItems.
						listener.onItemSelected(dataSource.getItem(position));
					}
				}
			}
		});

		this.findViewById(R.id.border_menu_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onBack();
					}
				});

		this.findViewById(R.id.border_menu_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onOk();
					}
				});
	}

	@Override
	protected void initData() {
		dataSource = new BorderDataSource(context);
		adapter = new HorizontalListAdapter(context, dataSource.getItems());
		adapter.setItemWidth(80);
		listView.setAdapter(adapter);

	}

	/**
	 * Callbacks from the border menu: onNoneSelected and onItemSelected come from list taps, and
	 * onBack and onOk come from the two buttons.
	 */
	public static interface BorderMenuListener {
		public void onNoneSelected();

		public void onItemSelected(BorderResource resource);

		public void onBack();

		public void onOk();
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_effect_border;
	}

	public void setListener(BorderMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public void refresh() {
		// adapter is null until initData has run, so refresh does nothing before then.
		if (adapter != null)
			adapter.refresh();
	}
}
