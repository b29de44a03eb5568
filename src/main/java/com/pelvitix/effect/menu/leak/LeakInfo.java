package com.pelvitix.effect.menu.leak;

import com.pelvitix.util.item.ItemInfo;

/**
 * 透光效果信息
 * 
 */
public class LeakInfo extends ItemInfo {

	/**
	 * Carries a leak layer path; an empty path marks the no-leak entry.
	 */
	public LeakInfo(String path) {
		super(path);
	}
}
