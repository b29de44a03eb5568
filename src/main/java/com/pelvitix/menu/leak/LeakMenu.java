/*
 * Specialises the inherited leak menu with this module's layout and view IDs, reusing the parent's
 * listView, listAdapter, leakAdapter and listener fields. The list shows leak items from a
 * LeakAdapter in 65-wide cells. A click selects that position and hands the matching leak to the
 * listener, and the back button calls onBack.
 */
package com.pelvitix.menu.leak;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.menu.leak.LeakAdapter;
import com.pelvitix.menu.R;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

public class LeakMenu extends com.pelvitix.effect.menu.leak.LeakMenu implements Refreshable {

	public LeakMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_leak;
	}
	
	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.leak_menu_list);
	}

	@Override
	protected void initListeners() {
		// 列表
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listAdapter.setSelection(position);
				if ( listener != null ) {
					listener.onLeakSelected(leakAdapter.getLeak(position));
				}
			}
		});
		// 后退
		findViewById(R.id.leak_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( listener != null ) {
					listener.onBack();
				}
			}
		});
	}

	@Override
	protected void initData() {
		// listAdapter is built over leakAdapter's own item list, and clicks map positions back
		// through leakAdapter.getLeak.
		leakAdapter = new LeakAdapter(context);
		listAdapter = new HorizontalListAdapter(context, leakAdapter.getItems());
		listAdapter.setItemWidth(65);
		listView.setAdapter(listAdapter);
	}

}
