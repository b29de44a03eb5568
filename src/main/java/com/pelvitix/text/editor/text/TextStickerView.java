package com.pelvitix.text.editor.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.pelvitix.text.editor.text.render.TextRenderer;

/**
 * Live preview of the free text while it is typed, drawn centred over the photo.
 */
public class TextStickerView extends View {

	private TextRenderer renderer;

	public TextStickerView(Context context) {
		super(context);
	}

	public TextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		if (renderer == null) {
			renderer = new TextRenderer(getContext(), text);
		} else {
			renderer.setText(text);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (renderer != null) {
			int x = (getWidth() - renderer.getTextRect().width()) / 2;
			int y = (getHeight() - renderer.getTextRect().height()) / 2;
			renderer.draw(canvas, x, y);
		}
	}
}
