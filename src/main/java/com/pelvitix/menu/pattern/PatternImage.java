package com.pelvitix.menu.pattern;

import com.pelvitix.util.item.ItemResource;

/**
 * The Class PatternImage.
 */
public class PatternImage extends ItemResource {
	
    /**
     * Instantiates a new pattern image.
     *
     * @param assetPath the asset path
     */
    public PatternImage(String assetPath) {
        // Passes the asset path through unchanged; PatternList uses the same path for the name and
        // icon.
        super(assetPath);
    }
}
