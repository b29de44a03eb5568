/*
 * A layout picker for a CollageTemplate. setTemplates stores the template and builds a
 * HorizontalListAdapter from its layout items with row 0 highlighted. A row tap highlights that
 * row and passes the template's item at the same position to the listener. The back button reports
 * onBack, and both callbacks do nothing while no listener is set.
 */
package com.pelvitix.menu.grid;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.collageeditor.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

/**
 * The adapter is only built in setTemplates, not in initData, so the list stays empty until
 * that call.
 */
public class GridMenu extends BaseLayout2 {
	
	private GridMenuListener listener;
	/**
	 * Taps index this template directly, so its items must line up with the getLayoutItems list
	 * given to the adapter.
	 */
	private CollageTemplate format;
	
	private ListAdapterView listView;
	private HorizontalListAdapter adapter;
	
	public GridMenu(Context context) {
		super(context);
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_grid;
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.grid_menu_list);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.grid_menu_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if (listener != null){
					listener.onBack();
				}
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight moves before the listener check, so it changes even without a
				// listener.
				adapter.setSelection(position);
				if (listener != null){
					// Items come from the template set in setTemplates, cast back to
					// CollageLayout.
					listener.onItemSelected((CollageLayout) format.getItem(position));
				}
			}
			
		});
	}

	@Override
	protected void initData() {
	}
	
	public void setTemplates(CollageTemplate templates) {
		this.format = templates;
		// A new adapter is made on each call and replaces the previous one in the list view.
		adapter = new HorizontalListAdapter(context, format.getLayoutItems());
		// Row 0 is highlighted at once, but the listener is not told about this first selection.
		adapter.setSelection(0);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Throws a NullPointerException if setTemplates has not been called yet.
	 */
	public void setIconWidth(int width) {
		adapter.setItemWidth(width);
	}

	public void setListener(GridMenuListener listener) {
		this.listener = listener;
	}
	
	public interface GridMenuListener{
		public void onBack();
		public void onItemSelected(CollageLayout format);
	}

}
