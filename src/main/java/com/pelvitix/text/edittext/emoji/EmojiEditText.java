package com.pelvitix.text.edittext.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that shows `<img>` entries (emoji, icons) from assets as pictures in the text.
 */
public class EmojiEditText extends EditText {

	private DefaultEmojiConvertor convertor = new DefaultEmojiConvertor();
	private final List<Bitmap> created = new ArrayList<Bitmap>();

	public EmojiEditText(Context context) {
		super(context);
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmojiConvertor(DefaultEmojiConvertor convertor) {
		this.convertor = convertor;
	}

	/** Replaces the text with the html, its images loaded from assets. */
	public void setHtmlText(String html) {
		setText(convertor.convert(getContext(), html, imageSize(), created));
	}

	/** Inserts the picture at the asset path at the cursor (over any selected text). */
	public void insertEntry(String path) {
		Editable text = getText();
		int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
		int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
		text.replace(start, end, convertor.createEntry(getContext(), path, imageSize(), created));
	}

	private int imageSize() {
		return (int) (getTextSize() * 1.2f);
	}

	/** Clears the text and frees the pictures this view loaded. */
	public void release() {
		setText("");
		DefaultEmojiConvertor.recycle(created);
	}
}
