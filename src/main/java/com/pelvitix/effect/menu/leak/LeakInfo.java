/*
 * Holds the layer file path of one light-leak choice.
 */
package com.pelvitix.effect.menu.leak;

import com.pelvitix.util.item.ItemResource;

/**
 * 透光效果信息
 * 
 */
public class LeakInfo extends ItemResource {

	public LeakInfo(String path) {
		super(path);
	}
}
