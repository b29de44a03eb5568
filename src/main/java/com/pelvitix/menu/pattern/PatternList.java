/*
 * Builds a fixed menu of tiled background patterns, one entry per asset path. loadItems adds the
 * items in display order through createItem. getItem is overridden to hand back the PatternImage
 * resource instead of the list item, so adapter callers and getPattern both see the image for a
 * position.
 */
package com.pelvitix.menu.pattern;

import android.content.Context;

import com.pelvitix.util.item.ItemListAdapter;

/**
 * The Class PatternList.
 */
public class PatternList extends ItemListAdapter {

    /**
     * Instantiates a new pattern list.
     *
     * @param context the context
     */
    public PatternList(Context context) {
        super(context);
    }

    /**
     * Gets the pattern.
     *
     * @param index the index
     * @return the pattern
     */
    public PatternImage getPattern(int index) {
        // super.getItem is needed here because this class's getItem calls getPattern, and calling
        // it would recurse without end. The casts hold for every entry made by createItem.
        return (PatternImage) ((PatternItem) super.getItem(index)).getResource();
    }

    /**
     * Creates the item.
     *
     * @param assetPath the asset path
     * @return the pattern item
     */
    protected PatternItem createItem(String assetPath) {
        // The asset path doubles as the item's name, its icon path and the path of its
        // PatternImage.
        PatternItem item = new PatternItem(context);
        item.setName(assetPath);
        item.setIconPath(assetPath);
        item.setResource(new PatternImage(assetPath));

        return item;
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.item.ItemListAdapter#loadItems()
     */
    @Override
    protected void loadItems() {
        // The order of these calls sets the index: getPattern(0) returns the image for arches.png,
        // and there are seventeen entries in all.
        items.add(createItem("layer/pattern/arches.png"));
        items.add(createItem("layer/pattern/candyhole.png"));
        items.add(createItem("layer/pattern/confectionary.png"));
        items.add(createItem("layer/pattern/contemporary_china.png"));
        items.add(createItem("layer/pattern/cutcube.png"));
        items.add(createItem("layer/pattern/diamond_upholstery.png"));
        items.add(createItem("layer/pattern/dimension.png"));
        items.add(createItem("layer/pattern/eight_horns.png"));
        items.add(createItem("layer/pattern/elegant_grid.png"));
        items.add(createItem("layer/pattern/foggy_birds.png"));
        items.add(createItem("layer/pattern/gplaypattern.png"));
        items.add(createItem("layer/pattern/grey.png"));
        items.add(createItem("layer/pattern/greyfloral.png"));
        items.add(createItem("layer/pattern/hexellence.png"));
        items.add(createItem("layer/pattern/logo_x_pattern.png"));
        items.add(createItem("layer/pattern/noisy_grid.png"));
        items.add(createItem("layer/pattern/paisley.png"));
    }

    /* (non-Javadoc)
     * @see com.pelvitix.util.item.ItemListAdapter#getItem(int)
     */
    @Override
    public Object getItem(int index) {
        return getPattern(index);
    }
}
