/*
 * Horizontal effect picker panel. initData builds a HorizontalListAdapter over EffectDataSource's
 * items at 70 wide. Each tap highlights that position and reports its FilterType to the
 * EffectSelectListener, if one is set. Both initData and initListeners use listView, so they need
 * initViews to have run first.
 */
package com.pelvitix.effect.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.effect.R;
import com.pelvitix.effect.menu.EffectItem.FilterType;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.panel.BasePanel;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

public class EffectMenu extends BasePanel implements Refreshable{

	protected ListAdapterView listView;
	protected HorizontalListAdapter adapter;
	protected EffectDataSource dataSource;
	private EffectSelectListener listener;

	public EffectMenu(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView)findViewById(R.id.effect_menu_list);
	}

	@Override
	protected void initData() {
		dataSource = new EffectDataSource(context);
		adapter = new HorizontalListAdapter(context,dataSource.getItems());
		adapter.setItemWidth(70);
		listView.setAdapter(adapter);
		
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
				// Every position is selectable here, including the first, unlike the border menu's
				// "none" entry.
				adapter.setSelection(position);
				FilterType type = dataSource.getItem(position);
				if(listener != null){
					listener.onItemSelected(type);
				}
			}
		});
	}

	
	public static interface EffectSelectListener{
		public void onItemSelected(FilterType type);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_effect;
	}
	
	public void setListener(EffectSelectListener listener){
		this.listener = listener;
	}

	@Override
	public void refresh() {
		// adapter is null until initData has run, so refresh does nothing before then.
		if (adapter != null)
			adapter.refresh();
	}
}
