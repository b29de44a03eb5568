/*
 * Draws a sticker thumbnail fitted to its cell. drawImage letterboxes the bitmap so it keeps its
 * aspect ratio, then passes that rect to RectUtils.scale with factor 0.5 before drawing.
 * drawSelection fills the cell with the selected colour first and draws the image over it.
 */
package com.pelvitix.sticker.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.sticker.R;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.rect.RectUtils;

public class StickerView extends ItemView {

	/**
	 * Both rects are reused on every draw instead of being allocated per call.
	 */
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private Rect scaledRect;

	public StickerView(Context context) {
		super(context);
	}
	
	@Override
	protected void drawImage(Canvas g, Rect rect, Paint paint) {
		if (BitmapUtils.isInvalid(bitmap)) {
			return;
		}
		
    	// r and br are the width-to-height ratios of the cell and the bitmap; comparing them picks
    	// the side that limits the fit.
    	int w = rect.right - rect.left;
        int h = rect.bottom - rect.top;
        float r = w / (float) h;
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float br = bw / (float) bh;
        
    	srcRect.left = 0;
    	srcRect.top = 0;
    	srcRect.right = bw;
    	srcRect.bottom = bh;
    	
    	// Defaults to the full cell, which is kept when the two ratios are equal.
    	dstRect.left = rect.left;
    	dstRect.top = rect.top;
    	dstRect.right = rect.right;
    	dstRect.bottom = dstRect.top + h;

        // fit the bitmap into the rect, keeping its aspect ratio
        if (br < r) {
            // The bitmap is relatively taller, so its height fills the cell and its width is
            // centred; a 200x100 cell and a 50x100 bitmap give fit 1, width 50 and left offset 75.
            float fit = h /(float) bh;
            dstRect.left = rect.left + (int)((w - bw * fit) / 2);
            dstRect.top = rect.top;
            dstRect.right =  (int)(bw * fit + dstRect.left);
            dstRect.bottom = rect.bottom;
        }
        
        if (br > r) {
            // The bitmap is relatively wider, so its width fills the cell and its height is
            // centred; a 100x100 cell and a 200x100 bitmap give fit 0.5, height 50 and top offset
            // 25.
            float fit = w / (float) bw;
            dstRect.left = rect.left;
            dstRect.top = rect.top + (int)((h - bh * fit) / 2);
            dstRect.right = rect.right;
            dstRect.bottom = (int)(bh * fit + dstRect.top);
        }
        
		scaledRect = RectUtils.scale(dstRect, 0.5f);
		// A null source rect draws the whole bitmap into scaledRect.
		g.drawBitmap(bitmap, null, scaledRect, paint);
    }

	@Override
	protected void drawSelection(Canvas g, Rect rect, Paint paint) {
		paint.setColor(context.getResources().getColor(
				R.color.selected));
		g.drawRect(rect, paint);

		// setColor also set the paint's alpha from the selected colour, so full opacity is
		// restored before the image is drawn.
		paint.setAlpha(255);
		drawImage(g,rect,paint);
	}

}
