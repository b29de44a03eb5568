/*
 * Supplies the rows of a folder list. Position 0 totals all folders, and each other position maps
 * to folders[position-1]. getView builds or reuses a row with a square thumbnail and a label,
 * fills it from the folder's first photo, and asks ImageLoader for that photo's thumbnail. A view
 * tag guards the late callback. setSelected repaints the list to move the highlight.
 */
package com.pelvitix.pick.dir;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvitix.image.cache.ImageLoadListener;
import com.pelvitix.image.cache.ImageLoader;
import com.pelvitix.image.source.ImageSource;
import com.pelvitix.pick.R;

import java.util.List;

/**
 * The folder list of the picker. Row 0 stands for all photos, row n for folders[n-1]; each row
 * shows the folder's first photo, its name and its photo count. The selected row is highlighted.
 */
public class DirAdapter extends BaseAdapter {
	private Context context;
	private List<List<ImageSource>> folders;
	/**
	 * This holds adapter positions, so the list starts with the all-photos row selected.
	 */
	private int selected = 0;

	public DirAdapter(Context context, List<List<ImageSource>> folders) {
		this.context = context;
		this.folders = folders;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra row is all photos, so an empty folder list still yields one row.
		return folders.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 stands for no single folder and returns null, so callers must check for it.
		return position == 0 ? null : folders.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// This is 64 dp in pixels, for example 128 px at density 2, used for both row height and
		// thumbnail side.
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		LinearLayout row;
		// Only new rows get children. The getChildAt casts below rely on a reused row having this
		// same thumbnail-then-label layout.
		if (view == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			ImageView thumb = new ImageView(context);
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(thumb, new LinearLayout.LayoutParams(size, size));
			TextView label = new TextView(context);
			label.setTextColor(Color.WHITE);
			label.setPadding(size / 4, 0, 0, 0);
			row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			row = (LinearLayout) view;
		}
		final ImageView thumb = (ImageView) row.getChildAt(0);
		TextView label = (TextView) row.getChildAt(1);
		int count = 0;
		ImageSource first = null;
		String name;
		if (position == 0) {
			for (List<ImageSource> folder : folders) {
				count += folder.size();
			}
			// The all-photos thumbnail is the first folder's first photo, or none when that folder
			// or the list is empty.
			first = folders.isEmpty() || folders.get(0).isEmpty() ? null : folders.get(0).get(0);
			name = context.getString(R.string.pick_all_photos);
		} else {
			List<ImageSource> folder = folders.get(position - 1);
			count = folder.size();
			first = folder.isEmpty() ? null : folder.get(0);
			// A folder's name comes from its first photo, so an empty folder shows an empty name
			// with count 0.
			name = first != null ? first.getFolderName() : "";
		}
		label.setText(name + " (" + count + ")");
		row.setBackgroundColor(position == selected ? context.getResources().getColor(R.color.colorPrimary)
				: context.getResources().getColor(R.color.windowBackground));
		// Clearing first keeps a reused row from showing the previous folder's image while the new
		// one loads.
		thumb.setImageBitmap(null);
		if (first != null) {
			final String id = first.getImageId();
			// The tag records which photo id this row now expects; the listener compares imageID
			// against it.
			thumb.setTag(id);
			Bitmap bitmap = ImageLoader.getInstance().loadImage(context, first, new ImageLoadListener() {
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageID) {
					// The row may show another folder by now.
					if (imageID.equals(thumb.getTag())) {
						thumb.setImageBitmap(bitmap);
					}
				}
			});
			// The bitmap returned by loadImage is shown right away, and the listener may replace
			// it when loading finishes.
			thumb.setImageBitmap(bitmap);
		}
		return row;
	}
}
