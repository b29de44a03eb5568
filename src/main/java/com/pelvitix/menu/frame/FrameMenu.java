/*
 * A horizontal frame picker. initData loads frame items from a FrameSource into a
 * HorizontalListAdapter shown in the list view. A tap highlights the row and hands the listener a
 * FrameStyle that frameSource builds for the same position. The back button reports onBack.
 */
package com.pelvitix.menu.frame;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.menu.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

public class FrameMenu extends BaseLayout2 implements Refreshable {

	/**
	 * This is also the source of the styles returned on taps, so its item order must match the
	 * adapter's.
	 */
	public FrameSource frameSource;
	private ListAdapterView listView;
	public List<Item> frames;
	private HorizontalListAdapter adapter;
	public FrameMenuListener listener;
	
	public FrameMenu(Context context) {
		super(context);
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_frame;
	}

	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.frame_menu_list);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is set before the listener check, so the highlight moves even with
				// no listener.
				adapter.setSelection(position);
				if (listener != null){
					// getFrame builds a new AssetFrameStyle on every tap.
					listener.onFrameSelected(frameSource.getFrame(position));
				}
			}
			
		});
		
		findViewById(R.id.frame_menu_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if (listener != null){
					listener.onBack();
				}
			}
		});
		
	}

	@Override
	protected void initData() {
		frameSource = new FrameSource(context);
		frames = frameSource.getItems();
		adapter = new HorizontalListAdapter(context, frames);
		// 65 is the starting item width, and setIconWidth can change it later.
		adapter.setItemWidth(65);
		listView.setAdapter(adapter);
	}
	
	/**
	 * This uses the adapter, so initData must already have run.
	 */
	public void setIconWidth(int width){
		adapter.setItemWidth(width);
	}
	
	public void setListener(FrameMenuListener listener) {
		this.listener = listener;
	}
	
	public interface FrameMenuListener{
		public void onBack();
		public void onFrameSelected(FrameStyle frame);
	}

	@Override
	public void refresh() {
		// The null check lets refresh be called before initData has created the adapter.
		if (adapter != null)
			adapter.refresh();
	}

}
