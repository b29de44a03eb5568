package com.pelvitix.text.editor.preset;

import android.content.Context;
import android.graphics.Color;

import com.pelvitix.text.ResourceIds;
import com.pelvitix.util.valuelist.ValueList;

/**
 * Palette of color ints in list order. A preset's position is its index, so the order of the add
 * calls below is part of the behaviour.
 */
public class ColorPresets extends ValueList
{
	public ColorPresets(Context context)
	{
		super(context);
	}

	/**
	 * Throws Resources.NotFoundException if resId names no color resource.
	 */
	private int resolveColor(int resId)
	{
		return context.getResources().getColor(resId);
	}

	@Override
	protected void loadItems()
	{
		// Inserting or removing an entry shifts the index of every entry after it.
		add(resolveColor(ResourceIds.ColorRes.tag1));
		add(resolveColor(ResourceIds.ColorRes.tag2));
		// Index 2 is opaque black, and is not read from resources.
		add(Color.BLACK);
		add(resolveColor(ResourceIds.ColorRes.tag3));
		add(resolveColor(ResourceIds.ColorRes.tag4));
		add(resolveColor(ResourceIds.ColorRes.tag5));
		add(resolveColor(ResourceIds.ColorRes.tag6));
		add(resolveColor(ResourceIds.ColorRes.tag7));
		add(resolveColor(ResourceIds.ColorRes.tag8));
		add(resolveColor(ResourceIds.ColorRes.tag9));
		add(resolveColor(ResourceIds.ColorRes.tag10));
		add(resolveColor(ResourceIds.ColorRes.tag11));
		add(resolveColor(ResourceIds.ColorRes.tag12));
		add(resolveColor(ResourceIds.ColorRes.tag13));
		add(resolveColor(ResourceIds.ColorRes.tag14));
		add(resolveColor(ResourceIds.ColorRes.tag15));
		add(resolveColor(ResourceIds.ColorRes.tag16));
		add(resolveColor(ResourceIds.ColorRes.tag17));
		add(resolveColor(ResourceIds.ColorRes.tag18));
		add(resolveColor(ResourceIds.ColorRes.tag19));
		add(resolveColor(ResourceIds.ColorRes.tag20));
		add(resolveColor(ResourceIds.ColorRes.tag21));
		add(resolveColor(ResourceIds.ColorRes.tag22));
		add(resolveColor(ResourceIds.ColorRes.tag23));
		add(resolveColor(ResourceIds.ColorRes.tag24));
		add(resolveColor(ResourceIds.ColorRes.tag25));
		add(resolveColor(ResourceIds.ColorRes.tag26));
	}
}
