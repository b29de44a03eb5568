/*
 * Shows a horizontal list of image entries with a back button, and reports the chosen ImageItem or
 * a back tap to an ImageMenuListener. initData loads the entries through ImageList, wraps its item
 * list in a HorizontalListAdapter with 65-wide cells, and attaches it to the list view. A click
 * marks that position selected in the adapter before notifying.
 */
package com.pelvitix.menu.image;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.menu.R;
import com.pelvitix.util.item.Item;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.viewgroup.scroll.adapter.HorizontalListAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import java.util.List;

public class ImageMenu extends BaseLayout2 implements Refreshable {

	private ListAdapterView listView;
	private HorizontalListAdapter adapter;
	
	public ImageList imageList;
	public List<Item> items;
	
	public ImageMenuListener listener;
	
	public ImageMenu(Context context) {
		super(context);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.menu_image;
	}
	
	@Override
	protected void initViews() {
		listView = (ListAdapterView) findViewById(R.id.image_menu_list);
	}

	@Override
	protected void initListeners() {
		// 列表
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is updated first and whether or not a listener is set. The item
				// reported is looked up in imageList by the same position.
				adapter.setSelection(position);
				if ( listener != null ) {
					listener.onItemSelected(imageList.getItem(position));
				}
			}
		});
		// 后退
		findViewById(R.id.image_menu_back).setOnClickListener(new View.OnClickListener() {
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
		imageList = new ImageList(context);
		items = imageList.getItems();
		adapter = new HorizontalListAdapter(context, items);
		adapter.setItemWidth(65);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void refresh() {
		if ( adapter != null ) {
			adapter.refresh();
		}
	}
	
	/**
	 * adapter exists only after initData, so calling this earlier throws, unlike refresh, which
	 * checks for null.
	 */
	public void setIconWidth(int width) {
		adapter.setItemWidth(width);
	}

	public void setListener(ImageMenuListener listener) {
		this.listener = listener;
	}
	
	public interface ImageMenuListener {
		public void onItemSelected(ImageItem item);
		public void onBack();
	}

	
	
}
