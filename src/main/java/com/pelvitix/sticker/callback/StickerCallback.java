package com.pelvitix.sticker.callback;

import com.pelvitix.sticker.model.StickerItem;

/**
 * What a StickerCanvasView reports while the user works on its stickers.
 */
public interface StickerCallback {

	/** A finger went down on the canvas. */
	void onCanvasTouched();

	/** The last finger left the canvas. */
	void onCanvasReleased();

	/** A touch landed on no sticker. */
	void onNothingSelected();

	void onStickerSelected(StickerItem sticker);

	/** The sticker was moved, scaled or rotated. */
	void onStickerChanged(StickerItem sticker);
}
