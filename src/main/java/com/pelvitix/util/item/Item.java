package com.pelvitix.util.item;

import android.content.Context;

/**
 * One entry of a list or menu: its name, icon and image asset paths, label, a payload and the
 * ItemView that draws it. The view is bound to the item's paths and label each time it is
 * fetched with getItemView().
 */
public class Item {

	protected Context context;
	/** Draws this item; an ItemView draws itself. */
	protected ItemView itemView;

	protected String name;
	protected String iconPath;
	protected String imagePath;
	protected String path;
	/** The label text; when null the label is read from labelId. */
	protected String label;
	protected int labelId = -1;
	protected ItemResource resource;

	public Item(Context context) {
		this.context = context;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Asset path of the icon drawn for this item; "" draws no bitmap. */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	/** Asset path of the full image; drawn when no icon path is given. */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** String resource of the label. */
	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	/** The label text, or the string of labelId, or null. */
	public String getLabel() {
		if (label != null) {
			return label;
		}
		if (labelId > 0 && context != null) {
			return context.getString(labelId);
		}
		return null;
	}

	public ItemResource getResource() {
		return resource;
	}

	public void setResource(ItemResource resource) {
		this.resource = resource;
	}

	/** The view that draws this item, bound to the item's current paths and label. */
	public ItemView getItemView() {
		if (itemView != null && itemView != this) {
			itemView.bind(this);
		}
		return itemView;
	}

	/** Loads the view's bitmap. */
	public void load() {
		ItemView view = getItemView();
		if (view != null && view != this) {
			view.load();
		}
	}

	/** Frees the view's bitmap. */
	public void release() {
		if (itemView != null && itemView != this) {
			itemView.release();
		}
	}
}
