/*
 * Draws one tile of the aspect-ratio picker: a translucent square with a white border inset from
 * the tile, a label shrunk to fit inside it, and a coloured outline when selected. drawBackground
 * computes innerRect, and drawLabel and drawSelection both read it, so the background pass must
 * run first for each rect.
 */
package com.pelvitix.menu.ratio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.menu.R;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.item.ItemView;

/**
 * The Class RatioDrawable.
 */
public class RatioDrawable extends ItemView {

    /** The inner rect. */
    protected Rect innerRect = new Rect();
    
    /** The label area. */
    protected Rect labelArea = new Rect();
    
    /** The text bounds. */
    protected Rect textBounds = new Rect();

	/**
     * Instantiates a new ratio drawable.
     *
     * @param context the context
     */
	public RatioDrawable(Context context) {
		super(context);
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#load()
	 */
	@Override
	public void load() {
		
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#drawBackground(android.graphics.Canvas, android.graphics.Rect, android.graphics.Paint)
	 */
	@Override
	protected void drawBackground(Canvas cvs, Rect rect, Paint paint) {
		// Each inset is 10% of the tile's width or height, taken off both sides. For example, a
		// rect of 0,0,100,80 gives an innerRect of 10,8,90,72.
		final double inset = 0.1;
        innerRect.left = (int) ((rect.right - rect.left) * inset);
        innerRect.top = (int) ((rect.bottom - rect.top) * inset);
        innerRect.right = rect.right - innerRect.left;
        innerRect.bottom = rect.bottom - innerRect.top;

        // An alpha of 50 out of 255 gives a faint white wash under the border.
        paint.setColor(Color.argb(50, 255, 255, 255));
        cvs.drawRect(innerRect, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimensUtils.dpToPx(context, 4.0f));
        cvs.drawRect(innerRect, paint);
        // The style is set back to FILL so that text drawn later with this shared paint is filled,
        // not outlined.
        paint.setStyle(Paint.Style.FILL);
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#drawLabel(android.graphics.Canvas, android.graphics.Rect, android.graphics.Paint)
	 */
	@Override
	protected void drawLabel(Canvas cvs, Rect rect, Paint paint) {
		// With a null label, nothing is drawn.
		if (label != null) {
            labelArea.left = innerRect.left;
            labelArea.top = innerRect.top;
            labelArea.right = innerRect.right;
            labelArea.bottom = innerRect.bottom;
            // The first text size is half the area's height. For a height of 64 it starts at 32px.
            float textSize = (labelArea.bottom - labelArea.top) * 0.5f;

            paint.setColor(Color.argb(255, 240, 240, 240));
            paint.setTextSize(textSize);
            paint.getTextBounds(label, 0, label.length(), textBounds);
            // The size shrinks by 10% each pass until the measured text is no wider than the area,
            // for example 32, then 28.8, then 25.92.
            while (textBounds.right - textBounds.left
                    - (labelArea.right - labelArea.left) > 0) {
                textSize = (float) (textSize * 0.9);
                paint.setTextSize(textSize);
                paint.getTextBounds(label, 0, label.length(), textBounds);
            }

            // These offsets centre the text bounds in the area. For an area 80 wide and text 50
            // wide, dx is 15.
            float dx = (labelArea.right - labelArea.left - (textBounds.right - textBounds.left)) / 2f;
            float dy = (labelArea.bottom - labelArea.top - (textBounds.bottom - textBounds.top)) / 2f;

            // textBounds is measured from the text origin, with a negative top above the baseline.
            // Subtracting left and top shifts the draw point so the text's visible box, not its
            // baseline, lands at the centred position.
            cvs.drawText(label, dx + labelArea.left - textBounds.left, dy
                    + labelArea.top - textBounds.top, paint);
        }
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#drawSelection(android.graphics.Canvas, android.graphics.Rect, android.graphics.Paint)
	 */
	@Override
	protected void drawSelection(Canvas cvs, Rect rect, Paint paint) {
		paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimensUtils.dpToPx(context, 4.0f));
        // The outline is drawn over the same innerRect as the white border, so selection recolours
        // that frame.
        cvs.drawRect(innerRect, paint);
        paint.setStyle(Paint.Style.FILL);
	}

	/* (non-Javadoc)
	 * @see com.pelvitix.util.item.ItemView#release()
	 */
	@Override
	public void release() {
		
	}
}
