/*
 * Draws a collage layout as a list icon at 80% of the item rectangle, in gray normally and in the
 * selected color when selected. It draws no background and has nothing to load or release. setIcon
 * must be called before any drawing, since both draw methods call icon.draw.
 */
package com.pelvitix.menu.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.collageeditor.R;
import com.pelvitix.util.item.ItemView;
import com.pelvitix.util.rect.RectUtils;

public class GridPainter extends ItemView{

	private CollageLayout icon;
	private Rect scaledRect;
	
	public GridPainter(Context context) {
		super(context);
	}

	@Override
	protected void drawImage(Canvas canvas, Rect rect, Paint paint) {
		// scaledRect is recomputed in each draw method, so neither depends on the other having
		// run.
		scaledRect = RectUtils.scale(rect, 0.8f);
		paint.setColor(Color.GRAY);
		icon.draw(canvas, scaledRect, paint);
	}

	@Override
	protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
		scaledRect = RectUtils.scale(rect, 0.8f);
		// The selected color comes from resources and stays set on the paint after this call.
		paint.setColor(context.getResources().getColor(R.color.selected));
		icon.draw(canvas, scaledRect, paint);
	}

	@Override
	protected void drawBackground(Canvas canvas, Rect rect, Paint paint) {
		
	}

	@Override
	public void load() {
		
	}

	public void setIcon(CollageLayout icon) {
		this.icon = icon;
	}
	
	@Override
	public void release() {
	}

}
