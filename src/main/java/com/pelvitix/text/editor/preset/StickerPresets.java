/*
 * Builds a fixed catalog of 112 sticker presets and serves them by index; each preset holds a text
 * fragment, a color int and a radius. loadItems fills the list in five blocks through
 * createSticker and add, and add hands each preset to the inherited addItem. The order of those
 * calls is what fixes each preset's index. Reads go through getSticker, which calls the base
 * getItem and casts the result; the getItem override routes back to getSticker, and getStickers
 * collects every entry into a new list. Colors come from the inherited context's resources, except
 * three entries that use Color constants.
 */
package com.pelvitix.text.editor.preset;

import android.content.Context;
import android.graphics.Color;

import com.pelvitix.text.R;
import com.pelvitix.text.editor.giddy.preset.StickerPreset;
import com.pelvitix.util.item.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed set of StickerPreset presets. getSticker, getItem and getStickers return entries in the
 * order loadItems adds them.
 */
public class StickerPresets extends ItemListAdapter<StickerPreset>
{
	public StickerPresets(Context context)
	{
		super(context);
	}

	/**
	 * Looks up a color int through the inherited context. Resources.getColor throws
	 * Resources.NotFoundException for an id it does not know, and that exception would leave
	 * loadItems part way through.
	 */
	protected int resolveColor(int resId)
	{
		return context.getResources().getColor(resId);
	}

	/**
	 * Stores text, color and radius as given, without checks.
	 */
	protected StickerPreset createSticker(String text, int color, int radius)
	{
		// Each call builds a new StickerPreset, so no two list entries are the same object even
		// when their fields are equal.
		StickerPreset item = new StickerPreset();
		item.text = text;
		item.color = color;
		item.radius = radius;
		return item;
	}

	/**
	 * Appends a preset (the list's addItem).
	 */
	protected void add(StickerPreset item)
	{
		// Within this class every preset enters through here, in the order loadItems calls it.
		addItem(item);
	}

	/**
	 * Indices follow call order across the five blocks: emotion 0 to 39, like 40 to 65, sns 66 to
	 * 80, system 81 to 94 and life 95 to 111. Adding or removing an entry in an earlier block
	 * shifts the index of every entry after it, which changes what getSticker returns for any
	 * index a caller holds.
	 */
	@Override
	protected void loadItems()
	{
		// emotion
		{
			// Emotion icons are numbered 1 to 40 without gaps, so icon n sits at index n minus 1;
			// for example, emotion/25.png is index 24. Every entry in this block shares the tag9
			// color and radius 5. Each text is an img tag, a space and the digit 1.
			add(createSticker("<img src=\"sticker/icon/emotion/1.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/2.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/3.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/4.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/5.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/6.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/7.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/8.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/9.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/10.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/11.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/12.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/13.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/14.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/15.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/16.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/17.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/18.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/19.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/20.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/21.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/22.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/23.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/24.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/25.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/26.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/27.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/28.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/29.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/30.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/31.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/32.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/33.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/34.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/35.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/36.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/37.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/38.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/39.png\"/> 1", resolveColor(R.color.tag9), 5));
			add(createSticker("<img src=\"sticker/icon/emotion/40.png\"/> 1", resolveColor(R.color.tag9), 5));
		}

		// like
		{
			// The like block starts at index 40. Icons 4, 5 and 12 each appear twice, once
			// followed by 1 and once by 99, so icon 4 fills indices 40 and 41. The icon numbers
			// skip 10, and these icon entries use either tag3 or tag13.
			add(createSticker("<img src=\"sticker/icon/like/4.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/4.png\"/> 99", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/5.png\"/> 1", resolveColor(R.color.tag13), 5));
			add(createSticker("<img src=\"sticker/icon/like/5.png\"/> 99", resolveColor(R.color.tag13), 5));
			add(createSticker("<img src=\"sticker/icon/like/6.png\"/> 1", resolveColor(R.color.tag13), 5));
			add(createSticker("<img src=\"sticker/icon/like/7.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/8.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/9.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/11.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/12.png\"/> 1", resolveColor(R.color.tag3), 5));
			add(createSticker("<img src=\"sticker/icon/like/12.png\"/> 99", resolveColor(R.color.tag3), 5));
			add(createSticker("I", resolveColor(R.color.tag13), 5));
			add(createSticker("LOVE", resolveColor(R.color.tag13), 5));
			add(createSticker("U", resolveColor(R.color.tag13), 5));
			add(createSticker("DO", resolveColor(R.color.tag14), 5));
			add(createSticker("SHE", resolveColor(R.color.tag14), 5));
			add(createSticker("HER", resolveColor(R.color.tag14), 5));
			add(createSticker("HE", resolveColor(R.color.tag4), 5));
			add(createSticker("HIS", resolveColor(R.color.tag4), 5));
			// Opaque red is used here instead of a resource color.
			add(createSticker("MY!!!", Color.RED, 5));
			add(createSticker("DON'T", resolveColor(R.color.tag4), 5));
			add(createSticker("TOUCH", resolveColor(R.color.tag4), 5));
			add(createSticker("ME", resolveColor(R.color.tag4), 5));
			add(createSticker("?!", resolveColor(R.color.tag13), 5));
			// This is the only preset with radius 12. Every other entry uses 5. Its color is
			// opaque black.
			add(createSticker("COPY", Color.BLACK, 12));
			// Like MY!!!, this entry takes Color.RED directly, so editing the tag color resources
			// never changes the color of these two entries.
			add(createSticker("GO!", Color.RED, 5));
		}

		// sns
		{
			// The sns block spans indices 66 to 80, and its icon numbers skip values, so an icon
			// number does not give its index. For example, sns/2.png is index 66 and sns/25.png is
			// index 80.
			add(createSticker("<img src=\"sticker/icon/sns/2.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/4.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/6.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/10.png\"/> 1", resolveColor(R.color.tag4), 5));
			add(createSticker("<img src=\"sticker/icon/sns/11.png\"/> 1", resolveColor(R.color.tag4), 5));
			add(createSticker("<img src=\"sticker/icon/sns/12.png\"/> 1", resolveColor(R.color.tag4), 5));
			add(createSticker("<img src=\"sticker/icon/sns/13.png\"/> 1", resolveColor(R.color.tag4), 5));
			add(createSticker("<img src=\"sticker/icon/sns/14.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/16.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/17.png\"/> 1", resolveColor(R.color.tag2), 5));
			add(createSticker("<img src=\"sticker/icon/sns/21.png\"/> 1", resolveColor(R.color.tag1), 5));
			add(createSticker("<img src=\"sticker/icon/sns/22.png\"/> 1", resolveColor(R.color.tag1), 5));
			add(createSticker("<img src=\"sticker/icon/sns/23.png\"/> 1", resolveColor(R.color.tag1), 5));
			add(createSticker("<img src=\"sticker/icon/sns/24.png\"/> 1", resolveColor(R.color.tag17), 5));
			add(createSticker("<img src=\"sticker/icon/sns/25.png\"/> 1", resolveColor(R.color.tag13), 5));
		}

		// system
		{
			// System entries run from index 81 (system/4.png) to 94 (system/34.png). Most use
			// tag8, with tag18 on two icons and tag22 and tag24 on one each.
			add(createSticker("<img src=\"sticker/icon/system/4.png\"/> 1", resolveColor(R.color.tag18), 5));
			add(createSticker("<img src=\"sticker/icon/system/5.png\"/> 1", resolveColor(R.color.tag18), 5));
			add(createSticker("<img src=\"sticker/icon/system/7.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/8.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/9.png\"/> 1", resolveColor(R.color.tag22), 5));
			add(createSticker("<img src=\"sticker/icon/system/10.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/11.png\"/> 1", resolveColor(R.color.tag24), 5));
			add(createSticker("<img src=\"sticker/icon/system/12.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/13.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/18.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/27.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/32.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/33.png\"/> 1", resolveColor(R.color.tag8), 5));
			add(createSticker("<img src=\"sticker/icon/system/34.png\"/> 1", resolveColor(R.color.tag8), 5));
		}

		// life
		{
			// The life block closes the list with indices 95 to 111, all using tag10 and radius 5.
			// After loadItems the list holds 112 entries, and the last one is at index 111.
			add(createSticker("<img src=\"sticker/icon/life/7.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/9.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/11.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/19.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/21.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/25.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/26.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/27.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/28.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/29.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/30.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/31.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/35.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/36.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/37.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/38.png\"/> 1", resolveColor(R.color.tag10), 5));
			add(createSticker("<img src=\"sticker/icon/life/40.png\"/> 1", resolveColor(R.color.tag10), 5));
		}
	}

	/**
	 * This must call super.getItem, not getItem. getItem is overridden to delegate here, so
	 * calling it would recurse until the stack overflows. The cast holds because loadItems adds
	 * only StickerPreset objects.
	 */
	public StickerPreset getSticker(int index)
	{
		return (StickerPreset) super.getItem(index);
	}

	/**
	 * Returns a new ArrayList on each call, so adding to, removing from or reordering the result
	 * leaves the adapter's own list untouched. An empty adapter yields an empty list.
	 */
	public List<StickerPreset> getStickers()
	{
		List<StickerPreset> stickers = new ArrayList<StickerPreset>();
		// Uses the inherited items list only for its size and reads each element back through
		// getSticker. Every element therefore gets the same cast as a single lookup.
		for (int i = 0; i < items.size(); i++)
		{
			stickers.add(getSticker(i));
		}
		return stickers;
	}

	/**
	 * Routes the base-class accessor through the typed lookup. Code written against ItemList gets
	 * the same StickerPreset as getSticker.
	 */
	@Override
	public Object getItem(int index)
	{
		// The declared return type is still Object, so callers that want a StickerPreset without a
		// cast should call getSticker.
		return getSticker(index);
	}
}
