/*
 * Draws one share-grid cell as a 70dp frame centered in this view, holding a 56dp circle and a
 * 24dp icon, both centered. bind sets the icon and gives the circle a new fill from
 * ColorUtils.pickColor each time it is called.
 */
package com.belnofen.squarequick.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvitix.util.color.ColorUtils;
import com.pelvitix.util.display.DimensUtils;

public class ShareItemView extends FrameLayout {
	private ImageView iconView;
    /**
     * A single shape is shared by every ShapeDrawable this cell creates; the color lives on each
     * drawable's paint, not on the shape.
     */
    private OvalShape circleShape = new OvalShape();
    private FrameLayout innerFrame;
	public ShareItemView(Context context) {
		super(context);
		initViews(context, null);
	}

	protected void initViews(Context context, AttributeSet attrs) {
		FrameLayout outerFrame = new FrameLayout(context, attrs);
		this.addView(outerFrame, new FrameLayout.LayoutParams(DimensUtils.dpToPx(context, 70.0F), DimensUtils.dpToPx(context, 70.0F), Gravity.CENTER));
		
		innerFrame = new FrameLayout(context, attrs);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DimensUtils.dpToPx(context, 56.0F), DimensUtils.dpToPx( context, 56.0F), Gravity.CENTER);
		outerFrame.addView(innerFrame, lp);
		
		iconView = new ImageView(context, attrs);
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(DimensUtils.dpToPx(context, 24.0F), DimensUtils.dpToPx( context, 24.0F), Gravity.CENTER);
		// The icon is added to outerFrame beside innerFrame, not inside it. Because it is added
		// later, it is drawn over the circle, and since both are centered the 24dp icon sits with
		// (56 - 24) / 2 = 16dp of circle on each side.
		outerFrame.addView(iconView, lps);
		
	}
	
	public void bind(Drawable drawable, String label) {
		this.iconView.setImageDrawable(drawable);
		
		// A color is picked on every bind, so a recycled cell that is rebound to the same option
		// can come back in a different color.
		int color = ColorUtils.pickColor();
		
		ShapeDrawable shapeDrawable = new ShapeDrawable(circleShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setFilterBitmap(true);
        shapeDrawable.getPaint().setDither(true);
        shapeDrawable.getPaint().setAntiAlias(true);
        
        // The oval fills innerFrame's 56dp square bounds, so it draws as a circle.
        innerFrame.setBackgroundDrawable(shapeDrawable);
	}
}
