package com.pelvitix.text.editor.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvitix.sticker.callback.StickerCallback;
import com.pelvitix.sticker.model.StickerItem;
import com.pelvitix.sticker.view.StickerCanvasView;
import com.pelvitix.text.bitmap.TextBitmapLayer;
import com.pelvitix.text.editor.text.render.TextRenderer;

/**
 * Free text: open() shows an input row in the root (the typed text previews on the
 * TextStickerView), Done puts the text on the sticker canvas as a movable TextBitmapLayer, close()
 * hides it all without adding anything.
 */
public class TextEditor {

	private final FrameLayout root;
	private final TextStickerView preview;
	private final Context context;
	private final StickerHandler stickerHandler = new StickerHandler();

	private LinearLayout panel;
	private EditText input;
	private boolean editing;

	public TextEditor(FrameLayout root, TextStickerView preview) {
		this.root = root;
		this.preview = preview;
		this.context = root.getContext();
		preview.setVisibility(View.GONE);
	}

	public StickerHandler getStickerHandler() {
		return stickerHandler;
	}

	public void open() {
		if (panel == null) {
			buildPanel();
		}
		editing = true;
		input.setText("");
		panel.setVisibility(View.VISIBLE);
		preview.setText("");
		preview.setVisibility(View.VISIBLE);
		showKeyboard();
	}

	public void close() {
		editing = false;
		if (panel != null) {
			panel.setVisibility(View.GONE);
			hideKeyboard();
		}
		preview.setVisibility(View.GONE);
	}

	/** Back in the foreground: the keyboard comes back while editing. */
	public void resume() {
		if (editing) {
			showKeyboard();
		}
	}

	public void release() {
		close();
		if (panel != null) {
			root.removeView(panel);
			panel = null;
		}
	}

	/** Adds the typed text to the canvas (nothing for blank text) and closes. */
	public void done() {
		String text = input.getText().toString();
		StickerCanvasView canvas = stickerHandler.canvas;
		if (text.trim().length() > 0 && canvas != null) {
			TextBitmapLayer layer = new TextBitmapLayer(new TextRenderer(context, text), canvas.getWidth());
			layer.renderBitmap();
			float w = layer.getContentWidth();
			float h = layer.getContentHeight();
			if (w > 0 && h > 0) {
				// fit within 5/6 of the canvas, centred
				float scale = 1f;
				if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {
					scale = Math.min(1f, Math.min(canvas.getWidth() * 5f / 6f / w, canvas.getHeight() * 5f / 6f / h));
				}
				Matrix place = new Matrix();
				place.setScale(scale, scale);
				place.postTranslate((canvas.getWidth() - w * scale) / 2f, (canvas.getHeight() - h * scale) / 2f);
				canvas.addSticker(layer, new Matrix(), place, new Matrix());
				stickerHandler.current = layer;
			}
		}
		close();
	}

	private void buildPanel() {
		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setBackgroundColor(0xFF202020);
		panel.setGravity(Gravity.CENTER_VERTICAL);

		input = new EditText(context);
		input.setTextColor(Color.WHITE);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				preview.setText(s.toString());
			}
		});
		panel.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

		Button doneButton = new Button(context);
		doneButton.setText(android.R.string.ok);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
		panel.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	private void showKeyboard() {
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, 0);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	/**
	 * The canvas callback while the editor is in use: a touch on nothing clears the selection.
	 */
	public static class StickerHandler implements StickerCallback {

		private StickerCanvasView canvas;
		private StickerItem current;

		public void setStickerCanvasView(StickerCanvasView canvas) {
			this.canvas = canvas;
		}

		@Override
		public void onCanvasTouched() {
		}

		@Override
		public void onCanvasReleased() {
		}

		@Override
		public void onNothingSelected() {
			if (canvas != null) {
				canvas.cancelSelection();
			}
			if (current != null) {
				current.deselect();
			}
		}

		@Override
		public void onStickerSelected(StickerItem sticker) {
			current = sticker;
		}

		@Override
		public void onStickerChanged(StickerItem sticker) {
		}
	}
}
