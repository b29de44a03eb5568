/*
 * A color picker that shows colors from a ColorAdapter in a Gallery and reports the back button
 * and each gallery selection to one ColorMenuListener. initViews finds the gallery that
 * initListeners and initData then use. initData creates the adapter that the selection callback
 * reads. Both callbacks do nothing while no listener is set.
 */
package com.pelvitix.menu.color;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.pelvitix.menu.R;
import com.pelvitix.util.color.ColorList;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.text.editor.text.adapter.ColorAdapter;

/**
 * Only one listener is kept, and setListener replaces any earlier one.
 */
public class ColorMenu extends BaseLayout2 {

	private ColorAdapter colorAdapter;
	private Gallery gallery;
	
	private ColorMenuListener listener;
	
	public ColorMenu(Context context) {
		super(context);
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_color;
	}

	@Override
	protected void initViews() {
		gallery = (Gallery) findViewById(R.id.color_menu_gallery);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.color_menu_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if (listener != null){
					listener.onBack();
				}
			}
		});
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null){
					// The adapter item is unboxed from Integer to the int color passed on.
					listener.onColorSelected((Integer)colorAdapter.getItem(position));
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void initData() {
		colorAdapter = new ColorAdapter(context);
		// Each color cell is 50 wide, a fixed width with no setter in this class.
		colorAdapter.setItemWidth(50);
		gallery.setAdapter(colorAdapter);
		gallery.setUnselectedAlpha(1.1f);
		// Start in the middle of the color list
		gallery.setSelection(ColorList.count/2);
		gallery.setSpacing(DimensUtils.dpToPx(context, 1));
	}
	
	public void setListener(ColorMenuListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The position indexes the adapter's color list.
	 */
	public void setSelectedPosition(int position) {
		gallery.setSelection(position);
	}

	public interface ColorMenuListener{
		public void onBack();
		public void onColorSelected(int color);
	}

}
