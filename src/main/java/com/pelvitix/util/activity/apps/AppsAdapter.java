/*
 * Feeds the package list from AppPackageChecker to a grid, creating or reusing one AppCellView per
 * position and giving it the package and the shared listener. Each cell it shows is kept in
 * cellViews under its position, so release can free the icons later.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvitix.util.activity.apps.AppCellView.AppCellListener;
import com.pelvitix.util.refresh.Refreshable;

public class AppsAdapter extends BaseAdapter implements Refreshable {
	private Context context;
	private AppPackageChecker apps;
	private SparseArray<AppCellView> cellViews = new SparseArray<AppCellView>();
	private AppCellListener listener;
	
	public void setListener(AppCellListener listener) {
		this.listener = listener;
	}

	public AppsAdapter(Context context) {
		this.context = context;
		this.apps = new AppPackageChecker(context);
	}

	@Override
	public void release() {
		// An exception from one cell is swallowed so that the remaining cells still get released.
		for(int i=0;i<cellViews.size();i++) {
			try {
				cellViews.get(i).release();
			}catch(Exception e) {
				
			}
		}
	}
	
	@Override
	public int getCount() {
		return apps.getCount();
	}

	@Override
	public Object getItem(int i) {
		return apps.getItem(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view == null) {
			view = new AppCellView(context);
		}
		AppCellView cell = (AppCellView) view;
		cell.setAppPackage(String.valueOf(apps.getItem(i)));
		cell.setListener(listener);
		// A reused view may now show a different position, so the cell stored under this position
		// is replaced.
		if(cellViews.get(i) != null) {
			cellViews.remove(i);
		}
		cellViews.put(i, cell);
		return view;
	}
	
}
