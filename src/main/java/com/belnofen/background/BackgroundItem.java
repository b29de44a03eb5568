/*
 * Describes one background choice as a kind plus a fill color; the path constructor always sets
 * the kind to Image.
 */
package com.belnofen.background;

import com.pelvitix.util.item.ItemResource;

public class BackgroundItem extends ItemResource {
	public BackgroundType type = BackgroundType.Null;
	public int color = -1;

	public static enum BackgroundType {
		Null, Color, Gradient, Pattern, Image, SelfBlur, SelfMosaic, SelfDBlur, SelfGradient, Straw
	}

	public BackgroundItem(String path) {
		super(path);
		type = BackgroundType.Image;
	}

}
