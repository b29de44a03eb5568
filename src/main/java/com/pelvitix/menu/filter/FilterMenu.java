/*
 * Adapts an inherited filter menu to the menu_filter layout with its own click handling. A row tap
 * highlights the row in listAdapter, looks up the FilterType in filterAdapter at the same position
 * and passes it to the listener. The back button reports onBack.
 */
package com.pelvitix.menu.filter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.menu.R;
import com.pelvitix.util.refresh.Refreshable;

public class FilterMenu extends com.pelvitix.effect.menu.filter.FilterMenu implements Refreshable {

	public FilterMenu(Context context) {
		super(context);
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_filter;
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight moves before the listener check, so it changes even when no
				// listener is set.
				listAdapter.setSelection(position);
				FilterType type = filterAdapter.getFilter(position);
				if (listener != null){
					listener.onFilterSelected(type);
				}
			}
			
		});
		
		this.findViewById(R.id.filter_menu_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onBack();
				}
			}

		});
	}

}
