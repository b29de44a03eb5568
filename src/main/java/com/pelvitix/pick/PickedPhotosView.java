/*
 * Shows a horizontally scrolling strip of picked photo thumbnails in multi-pick mode. One
 * LinearLayout inside the scroll view holds a cell per pick, and the number of cells is the pick
 * count. Each cell's tag is either the Uri from addUri or the ImageSource from addItem. A cell's
 * delete icon removes it and reports its tag to the Listener, and getPickedUris turns the
 * remaining tags into Uris in strip order.
 */
package com.pelvitix.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvitix.image.cache.ImageLoadListener;
import com.pelvitix.image.cache.ImageLoader;
import com.pelvitix.image.source.ImageSource;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.media.image.decode.PickBitmapFactory;
import com.pelvitix.util.path.SavePathFormatter;

import java.util.ArrayList;
import java.util.List;

public class PickedPhotosView extends HorizontalScrollView implements
		Refreshable {
	private LinearLayout container;
	private Context context;
	/**
	 * Holds only bitmaps decoded in addUri. Entries stay here after their cell is deleted, until
	 * release.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private Listener listener;

	public PickedPhotosView(Context context) {
		super(context);
		init(context);
	}

	private final void init(Context context) {
		this.context = context;
		this.container = new LinearLayout(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(layoutParams);
		this.container.setOrientation(LinearLayout.HORIZONTAL);
		addView(this.container);
	}

	public int getCount() {
		// Counts cells, so a pick whose cell was never added does not count.
		return container.getChildCount();
	}

	/**
	 * 添加其他源的选图
	 * @param uri
	 */
	public void addUri(final Uri uri) {
		// Any exception while inflating or decoding is swallowed before the cell is added. The
		// pick is then dropped and getCount is unchanged.
		try {
			final View cell = LayoutInflater.from(context).inflate(
					R.layout.cell_scroll_picked, null);
			final ImageView icon = (ImageView) cell
					.findViewById(R.id.item_icon);
			ImageView deleteIcon = (ImageView) cell
					.findViewById(R.id.delete_icon);
			deleteIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is read at click time. Only one of the two listener arguments is
					// non-null, matching the kind of pick the cell holds.
					container.removeView(cell);
					if (listener != null) {
						if (cell.getTag() instanceof ImageSource) {
							listener.onRemoved((ImageSource)cell.getTag(), null);
						}else{
							listener.onRemoved(null, (Uri)cell.getTag());
						}
					}
				}
			});
			cell.setTag(uri);
			// A null bitmap leaves the cell without an image, but the cell is still added and
			// counted.
			Bitmap bitmap = PickBitmapFactory.decode(context, uri, 4);
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
				this.bitmaps.add(bitmap);
			}
			this.container.addView(cell);

			// The scroll is posted so it runs after layout, when the new cell's right edge is
			// known.
			post(new Runnable() {
				@Override
				public void run() {
					scrollToEnd();
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * 添加内部顶框选图
	 * @param item
	 */
	public void addItem(ImageSource item) {
		try {
			final View cell = LayoutInflater.from(context).inflate(
					R.layout.cell_scroll_picked, null);
			final ImageView icon = (ImageView) cell
					.findViewById(R.id.item_icon);
			ImageView deleteIcon = (ImageView) cell
					.findViewById(R.id.delete_icon);
			deleteIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					container.removeView(cell);
					if (listener != null) {
						if (cell.getTag() instanceof ImageSource) {
							listener.onRemoved((ImageSource)cell.getTag(), null);
						}else{
							listener.onRemoved(null, (Uri)cell.getTag());
						}
					}
				}
			});
			cell.setTag(item);
			// The loader may return a ready bitmap at once or return null. The callback sets the
			// icon when the image arrives later. These bitmaps are not added to bitmaps, so
			// release does not recycle them.
			Bitmap bitmap = ImageLoader.getInstance().loadImage(context, item, new ImageLoadListener() {
				
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageID) {
					icon.setImageBitmap(bitmap);
				}
			});
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
			}
			this.container.addView(cell);

			post(new Runnable() {
				@Override
				public void run() {
					scrollToEnd();
				}
			});
		} catch (Exception e) {
		}
	}

	public void scrollToEnd() {
		// With fewer than two cells nothing is scrolled. If the last cell's right edge lies past
		// the visible width, for example 560 px in a 400 px strip, the strip smooth-scrolls to x
		// 560 so the newest pick comes into view.
		if (container.getChildCount() < 2) {
			return;
		}
		View view = container.getChildAt(container.getChildCount() - 1);
		if (view.getRight() > getWidth()) {
			smoothScrollTo(view.getRight(), 0);
			return;
		}
	}

	@Override
	public void release() {
		// Recycles every bitmap decoded by addUri. The list itself is not cleared.
		for (Bitmap bitmap : bitmaps) {
			BitmapRecycler.recycle(bitmap);
		}
	}

	public List<Uri> getPickedUris() {
		List<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < container.getChildCount(); i++) {
			Uri uri;
			View view = container.getChildAt(i);
			// ImageSource tags are mapped from their key to a Uri through SavePathFormatter. Uri
			// tags are returned as they are.
			if (view.getTag() instanceof ImageSource) {
				ImageSource photo = (ImageSource) view.getTag();
				uri = SavePathFormatter.getUri(context, photo.getKey());
			} else {
				uri = (Uri) view.getTag();
			}
			uris.add(uri);
		}
		return uris;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	/**
	 * Receives the deleted cell's tag as either item or uri, with the other argument null.
	 */
	public interface Listener {
		public void onRemoved(ImageSource item, Uri uri);
	}
}
