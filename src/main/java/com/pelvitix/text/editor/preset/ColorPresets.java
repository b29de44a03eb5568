/*
 * Supplies a fixed palette of 27 color ints to the ValueList base. loadItems appends 26 colors
 * read from the tag1 to tag26 resources, plus opaque black, in a fixed order that sets each
 * color's index.
 */
package com.pelvitix.text.editor.preset;

import android.content.Context;
import android.graphics.Color;

import com.pelvitix.text.R;
import com.pelvitix.util.valuelist.ValueList;

public class ColorPresets extends ValueList
{
	public ColorPresets(Context context)
	{
		super(context);
	}

	/**
	 * Reads the color int through the inherited context's resources. Resources.getColor throws
	 * Resources.NotFoundException for an id it does not know.
	 */
	private int resolveColor(int resId)
	{
		return context.getResources().getColor(resId);
	}

	@Override
	protected void loadItems()
	{
		add(resolveColor(R.color.tag1));
		add(resolveColor(R.color.tag2));
		// Index 2 is opaque black, and is not read from resources.
		add(Color.BLACK);
		// Because black sits at index 2, tag3 lands at index 3 and every later tagN at index N.
		// tag1 and tag2 keep indices 0 and 1.
		add(resolveColor(R.color.tag3));
		add(resolveColor(R.color.tag4));
		add(resolveColor(R.color.tag5));
		add(resolveColor(R.color.tag6));
		add(resolveColor(R.color.tag7));
		add(resolveColor(R.color.tag8));
		add(resolveColor(R.color.tag9));
		add(resolveColor(R.color.tag10));
		add(resolveColor(R.color.tag11));
		add(resolveColor(R.color.tag12));
		add(resolveColor(R.color.tag13));
		add(resolveColor(R.color.tag14));
		add(resolveColor(R.color.tag15));
		add(resolveColor(R.color.tag16));
		add(resolveColor(R.color.tag17));
		add(resolveColor(R.color.tag18));
		add(resolveColor(R.color.tag19));
		add(resolveColor(R.color.tag20));
		add(resolveColor(R.color.tag21));
		add(resolveColor(R.color.tag22));
		add(resolveColor(R.color.tag23));
		add(resolveColor(R.color.tag24));
		add(resolveColor(R.color.tag25));
		add(resolveColor(R.color.tag26));
	}
}
