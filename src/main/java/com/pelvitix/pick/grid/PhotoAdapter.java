/*
 * Fills the picker grid with square ImageView cells, one per ImageSource, each as tall as the
 * display width divided by the column count. getView asks the shared ImageLoader for the thumbnail
 * and registers a listener for late results. The listener finds its cell by tag, so a recycled
 * cell that now shows another photo is left alone. Late thumbnails land only after setGridView;
 * release drops the list and the grid, so pending loads stop touching views.
 */
package com.pelvitix.pick.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelvitix.image.cache.ImageLoadListener;
import com.pelvitix.image.cache.ImageLoader;
import com.pelvitix.image.source.ImageSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails of the photos for the picker grid. A thumbnail that is not cached yet is
 * loaded in the background and set on the cell that still shows that photo.
 */
public class PhotoAdapter extends BaseAdapter {
	private Context context;
	private GridView gridView;
	private List<ImageSource> photos = new ArrayList<ImageSource>();

	public PhotoAdapter(Context context) {
		this.context = context;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void setPhotos(List<ImageSource> photos) {
		// A null list becomes empty, so getCount and getItem never dereference null.
		this.photos = photos != null ? photos : new ArrayList<ImageSource>();
		notifyDataSetChanged();
	}

	public void release() {
		photos = new ArrayList<ImageSource>();
		gridView = null;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView cell;
		if (view == null) {
			cell = new ImageView(context);
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Falls back to 4 columns when there is no grid or it reports none yet; e.g. a 1080 px
			// wide display with 4 columns gives 270 px cells.
			int columns = gridView != null && gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 4;
			int size = context.getResources().getDisplayMetrics().widthPixels / columns;
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		} else {
			cell = (ImageView) view;
		}
		ImageSource photo = photos.get(position);
		// The tag tells a late thumbnail which cell still shows its photo.
		cell.setTag(photo.getImageId());
		Bitmap bitmap = ImageLoader.getInstance().loadImage(context, photo, new ImageLoadListener() {
			@Override
			public void onImageLoaded(Bitmap bitmap, String imageID) {
				if (gridView == null || bitmap == null) {
					return;
				}
				// Only a cell whose tag still equals imageID matches; if none does, the bitmap is
				// dropped.
				View target = gridView.findViewWithTag(imageID);
				if (target instanceof ImageView) {
					((ImageView) target).setImageBitmap(bitmap);
				}
			}
		});
		// If loadImage returned null, this clears the recycled cell's old photo until the listener
		// fills it.
		cell.setImageBitmap(bitmap);
		return cell;
	}
}
