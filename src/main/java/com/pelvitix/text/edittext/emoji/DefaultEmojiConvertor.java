package com.pelvitix.text.edittext.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.image.asset.load.ImageLoader;

import java.util.List;

/**
 * Turns `<img src="asset path"/>` into image spans whose pictures come from the app's assets,
 * sized to the text.
 */
public class DefaultEmojiConvertor {

	/**
	 * Converts html to styled text. Every bitmap it decodes is added to created, so the caller
	 * can free them.
	 */
	public Spanned convert(final Context context, String html, final int size, final List<Bitmap> created) {
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				return loadDrawable(context, source, size, created);
			}
		}, null);
	}

	/**
	 * One image span for the asset path, on the object replacement character.
	 */
	public CharSequence createEntry(Context context, String path, int size, List<Bitmap> created) {
		SpannableString span = new SpannableString("\uFFFC");
		span.setSpan(new ImageSpan(loadDrawable(context, path, size, created), path), 0, 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	protected Drawable loadDrawable(Context context, String path, int size, List<Bitmap> created) {
		Bitmap bitmap = ImageLoader.load(context, path);
		created.add(bitmap);
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}

	/** Recycles and forgets the bitmaps a view created. */
	public static void recycle(List<Bitmap> created) {
		for (Bitmap b : created) {
			BitmapRecycler.recycle(b);
		}
		created.clear();
	}
}
