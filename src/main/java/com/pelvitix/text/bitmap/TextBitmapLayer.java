/*
 * Turns text drawn by a TextRenderer into a padded bitmap and draws that bitmap as a sticker item.
 * The bitmap stays null until renderBitmap runs, so until then draw paints only the base item and
 * the content size reads 0 by 0. release recycles both the renderer and the bitmap, and after that
 * draw skips the bitmap until renderBitmap runs again.
 */
package com.pelvitix.text.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.pelvitix.sticker.model.StickerItem;
import com.pelvitix.text.R;
import com.pelvitix.text.editor.text.render.TextRenderer;

public class TextBitmapLayer extends StickerItem {

	/**
	 * Built by renderBitmap and cleared by release; when it is null, getContentWidth and
	 * getContentHeight return 0.
	 */
	private Bitmap bitmap;
	private int padding = 50;
	private TextRenderer owner;

	public TextBitmapLayer(TextRenderer owner, int canvasWidth) {
		super(canvasWidth);

		this.owner = owner;

		// The dimension resource replaces the default of 50 and is added on every side of the
		// rendered area.
		padding = (int) this.owner.getContext().getResources().getDimension(R.dimen.text_editor_show_text_padding);
	}

	@Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (bitmap != null) {

            // This is the inherited matrix itself, so postScale below changes the item's own
            // matrix.
            Matrix matrix = this.matrix;

            if (frame != null) {

                // scale by the smaller of the two ratios
                float rateX = frame.getWidth() / bitmap.getWidth();
                float rateY = frame.getHeight() / bitmap.getHeight();

                // Picks the smaller ratio so the bitmap fits inside the frame on both axes and
                // keeps its aspect ratio.
                float rate = rateX < rateY ? rateX : rateY;

                matrix.postScale(rate, rate);
            }

            Paint paint = new Paint();
            paint.setAlpha(alpha);
            paint.setAntiAlias(true);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
	}

	@Override
	public int getContentWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
	}

	@Override
	public int getContentHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
	}

	public void renderBitmap() {

        int renderWidth = owner.getRenderRect().width();
        int renderHeight = owner.getRenderRect().height();
        int textWidth = owner.getTextRect().width();
        int textHeight = owner.getTextRect().height();

        int sizeWidth = renderWidth + padding * 2;
        int sizeHeight = renderHeight + padding * 2;

        // The offsets centre the text rect in the padded bitmap: a 200x100 render area with
        // padding 50 gives 300x200, and a 180x80 text rect is then drawn at (60, 60).
        int drawOffsetX = (sizeWidth - textWidth) / 2;
        int drawOffsetY = (sizeHeight - textHeight) / 2;

        // If either size is zero or negative, no new bitmap is made and the previous one is kept.
        if (sizeWidth > 0 && sizeHeight > 0) {

            bitmap = Bitmap.createBitmap(sizeWidth, sizeHeight, Bitmap.Config.ARGB_4444);

            Canvas canvas = new Canvas(bitmap);
            // The filter clears no paint flags and adds anti-aliasing and bitmap filtering to
            // every paint that the renderer draws on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            owner.draw(canvas, drawOffsetX, drawOffsetY);
        }
    }

    public void release() {
        // Nothing is released when there is no owner.
        if (owner != null) {

            owner.recycle();

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            bitmap = null;
        }
    }

    public TextRenderer getOwner() {
        return owner;
    }
}
