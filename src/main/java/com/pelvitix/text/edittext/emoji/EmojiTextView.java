package com.pelvitix.text.edittext.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that shows `<img>` entries from assets as pictures, and remembers its background
 * colour (so a banner can be reopened with it).
 */
public class EmojiTextView extends TextView {

	private DefaultEmojiConvertor convertor = new DefaultEmojiConvertor();
	private final List<Bitmap> created = new ArrayList<Bitmap>();
	private int backgroundColor = Color.TRANSPARENT;

	public EmojiTextView(Context context) {
		super(context);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmojiConvertor(DefaultEmojiConvertor convertor) {
		this.convertor = convertor;
	}

	public void setHtmlText(String html) {
		setText(convertor.convert(getContext(), html, (int) (getTextSize() * 1.2f), created));
	}

	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		super.setBackgroundColor(color);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/** Clears the text and frees the pictures this view loaded. */
	public void release() {
		setText("");
		DefaultEmojiConvertor.recycle(created);
	}
}
