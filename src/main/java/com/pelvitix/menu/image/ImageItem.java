/*
 * Holds the path of one image asset by passing it to ItemResource.
 */
package com.pelvitix.menu.image;

public class ImageItem extends com.pelvitix.util.item.ItemResource {

	public ImageItem(String path) {
		super(path);
	}
	
}
