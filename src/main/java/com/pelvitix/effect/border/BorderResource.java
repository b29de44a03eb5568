/*
 * Item resource holding one border data path, which is empty for the "no border" entry.
 */
package com.pelvitix.effect.border;

import com.pelvitix.util.item.ItemResource;

public class BorderResource extends ItemResource{

	public BorderResource(String fileName) {
		super(fileName);
	}

}
