/*
 * Horizontal filter picker with back and OK buttons, inflated from menu_effect_filter. initData
 * builds a FilterAdapter, keeps its item list, and wraps that list in a HorizontalListAdapter
 * shown by the list view. A click marks the position selected and reports its FilterType to the
 * listener; back and OK are forwarded as they are. initListeners needs listView from initViews,
 * and setIconWidth and setSrcImage need the adapters made in initData.
 */
package com.pelvitix.effect.menu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

/**
 * 滤镜效果菜单
 * 
 */
@SuppressWarnings("unchecked")
public class FilterMenu extends BaseLayout2 implements Refreshable {

	/**
	 * 滤镜适配器
	 */
	protected FilterAdapter filterAdapter;

	/**
	 * 列表Item
	 */
	protected List<Item> filterItems;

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

	public FilterMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		// Must run before initListeners, which attaches the click handler to this view.
		listView = (ListAdapterView) findViewById(R.id.filter_menu_list);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selection is updated before the listener runs, even when no listener is set.
				listAdapter.setSelection(position);
				FilterType filter = filterAdapter.getFilter(position);
				// Each callback is skipped while no listener has been set.
				if (listener != null) {
					listener.onFilterSelected(filter);
				}
			}
		});

		findViewById(R.id.filter_menu_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBack();
				}
			}
		});

		findViewById(R.id.filter_menu_ok).setOnClickListener(new View.OnClickListener() {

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
		filterAdapter = new FilterAdapter(context);
		// The same list is kept so setSrcImage can reach every thumbnail view directly.
		filterItems = filterAdapter.getItems();
		listAdapter = new HorizontalListAdapter(context, filterItems);
		listView.setAdapter(listAdapter);
	}

	@Override
	public void release() {
		// Null until initData has run; recycling goes through the list adapter that owns the
		// items.
		if (listAdapter != null) {
			listAdapter.recycle();
		}
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_effect_filter;
	}

	public void setIconWidth(int width) {
		// Throws if called before initData, since listAdapter is still null.
		listAdapter.setItemWidth(width);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setSrcImage(Bitmap image) {
		// Every thumbnail gets the same bitmap; each filters it on its own when it loads.
		for (Item item : filterItems) {
			((FilterThumb) item.getItemView()).setSourceImage(image);
		}
	}

	/**
	 * 滤镜事件监听器
	 * 
	 */
	public interface Listener {

		void onFilterSelected(FilterType filter);

		void onBack();

		void onOk();
	}
}
