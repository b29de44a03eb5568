/*
 * Horizontal light-leak picker with back and OK buttons, inflated from menu_effect_leak. initData
 * builds a LeakAdapter and shows its items through a HorizontalListAdapter with a fixed item
 * width. Position 0, the empty entry, reports onNoLeakSelected; any other position is selected and
 * its LeakInfo reported. initListeners needs listView from initViews, and release does nothing
 * until initData has run.
 */
package com.pelvitix.effect.menu.leak;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

/**
 * 透光效果菜单
 * 
 */
@SuppressWarnings("unchecked")
public class LeakMenu extends BaseLayout2 implements Refreshable {

	/**
	 * 透光效果适配器
	 */
	protected LeakAdapter leakAdapter;

	/**
	 * 列表适配器
	 */
	protected HorizontalListAdapter listAdapter;

	/**
	 * 列表容器
	 */
	protected ListAdapterView listView;

	/**
	 * 事件监听器
	 */
	protected Listener listener;

	public LeakMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.leak_menu_list);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the empty entry the adapter adds first; choosing it leaves the
				// current selection where it is.
				if (position == 0) {
					if (listener != null) {
						listener.onNoLeakSelected();
					}
				} else {
					// Selection is updated before the listener runs, even when no listener is set.
					listAdapter.setSelection(position);
					if (listener != null) {
						listener.onLeakSelected(leakAdapter.getLeak(position));
					}
				}
			}
		});

		findViewById(R.id.leak_menu_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBack();
				}
			}
		});

		findViewById(R.id.leak_menu_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onOk();
				}
			}
		});
	}

	@Override
	protected void initData() {
		leakAdapter = new LeakAdapter(context);
		// The list adapter shares the leak adapter's item list, so both use the same positions.
		listAdapter = new HorizontalListAdapter(context, leakAdapter.getItems());

		// 宽度为：65
		listAdapter.setItemWidth(65);
		listView.setAdapter(listAdapter);
	}

	@Override
	public void release() {
		if (listAdapter != null) {
			// Recycling goes through the list adapter that owns the items.
			listAdapter.recycle();
		}
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_effect_leak;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * 透光效果事件监听器
	 * 
	 */
	public interface Listener {

		void onLeakSelected(LeakInfo info);

		void onNoLeakSelected();

		void onBack();

		void onOk();
	}
}
