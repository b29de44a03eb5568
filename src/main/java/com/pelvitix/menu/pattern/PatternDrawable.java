/*
 * Draws one tile of a pattern picker: a thin white frame inside the given rect, filled with the
 * item's bitmap repeated as a tiled pattern, plus a selection underline. Drawing is skipped while
 * the inherited bitmap is invalid. drawSelection reuses the insetRect that drawBackground last
 * stored, so the background pass must run first for the frame and the underline to line up.
 */
package com.pelvitix.menu.pattern;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.pelvitix.menu.R;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.rect.RectUtils;
import com.pelvitix.util.item.ItemView;

/**
 * The Class PatternDrawable.
 */
public class PatternDrawable extends ItemView {

    /** The bitmap bounds. */
    private Rect bitmapBounds = new Rect();
    
    /** The inset rect. */
    private Rect insetRect = new Rect();
    
    /**
     * Instantiates a new pattern drawable.
     *
     * @param context the context
     */
    public PatternDrawable(Context context) {
        super(context);
    }

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#drawBackground(android.graphics.Canvas, android.graphics.Rect, android.graphics.Paint)
	 */
	@Override
	protected void drawBackground(Canvas canvas, Rect rect, Paint paint) {
		if (!BitmapUtils.isInvalid(bitmap)) {
            // Both the frame and the pattern fill use this same rect, so the pattern sits exactly
            // inside the white outline.
            insetRect = RectUtils.scale(rect, 0.95f);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(1f);
            canvas.drawRect(insetRect, paint);
            // The paint is switched back to FILL so that drawing insetRect again with the shader
            // fills it instead of only stroking its edge.
            paint.setStyle(Paint.Style.FILL);

            // Now draw the image
            if (!BitmapUtils.isInvalid(bitmap)) {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                
                bitmapBounds.left = 0;
                bitmapBounds.top = 0;
                bitmapBounds.right = imageWidth;
                bitmapBounds.bottom = imageHeight;

                destRect.left = rect.left;
                destRect.top = rect.top;
                destRect.right = rect.right;
                destRect.bottom = rect.bottom;

                // With REPEAT on both axes the bitmap is tiled from the canvas origin, not from
                // insetRect. For example, a 20x20 bitmap over a 60x60 inset area shows three by
                // three tiles.
                Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
                paint.setShader(shader);
                canvas.drawRect(insetRect, paint);
                // The shader is cleared because the Paint is shared, and a later draw such as the
                // selection line must use its plain colour.
                paint.setShader(null);
            }
        }
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#drawSelection(android.graphics.Canvas, android.graphics.Rect, android.graphics.Paint)
	 */
	@Override
	protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
		paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(5f);
        // The line spans insetRect's width as left by the last drawBackground. Before any draw
        // with a valid bitmap, insetRect is the empty Rect from the field, so the line runs from x
        // 0 to x 0.
        canvas.drawLine(insetRect.left, rect.bottom, insetRect.right,
                rect.bottom, paint);
        // This restores black for whoever draws with this paint next. The 5px stroke width is left
        // as set.
        paint.setColor(Color.BLACK);
	}
}
