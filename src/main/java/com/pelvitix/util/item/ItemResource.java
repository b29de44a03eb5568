package com.pelvitix.util.item;

/**
 * The payload of an item that stands for one asset file (a frame, border, leak, pattern or layer
 * image).
 */
public class ItemResource {

	protected String path;

	public ItemResource(String path) {
		this.path = path;
	}

	/** The asset path; empty for a "none" entry. */
	public String getPath() {
		return path;
	}
}
