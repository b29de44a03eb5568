/*
 * An ItemResource for a frame, keyed by the frame's asset path.
 */
package com.pelvitix.menu.frame;

import com.pelvitix.util.item.ItemResource;

public class FrameResource extends ItemResource{

	public FrameResource(String path) {
		super(path);
	}

}
