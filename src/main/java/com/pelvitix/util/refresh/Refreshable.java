package com.pelvitix.util.refresh;

/**
 * A view or menu that holds resources: release() frees them, refresh() redraws its content.
 */
public interface Refreshable {

	void release();

	default void refresh() {
	}
}
