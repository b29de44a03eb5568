/*
 * Stacks four background views for a cell: a color grid, a touch-scrollable blurred image, a
 * stretched leak overlay and a pattern, all found in initViews from the cell_background layout.
 * Every setter dereferences those fields, so they depend on initViews having assigned them. The
 * image overlap color is kept in a field so that setImage can reapply it to each new image
 * drawable. initData starts colors as a single zero entry.
 */
package com.pelvitix.collage.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.pelvitix.collage.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.xform.Xforms;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.drawable.bitmap.BlurDrawable;
import com.pelvitix.view.drawable.bitmap.LeakDrawable;
import com.pelvitix.view.imageview.matrix.ImageViewMatrixSeed;
import com.pelvitix.view.imageview.matrix.touch.ImageViewMatrixTouch;
import com.pelvitix.view.redrawview.color.ColorGridView;
import com.pelvitix.view.redrawview.pattern.PatternView;

/**
 * Cell Background container.
 */
public class BackgroundLayer extends BaseLayout2 {

	private ColorGridView colorView;

	private ImageViewMatrixTouch imageView;
	private ImageViewMatrixSeed leakView;
	private PatternView patternView;
	private int[] colors;
	private int overlap = 0;

	public BackgroundLayer(Context context) {
		super(context);
	}

	public BackgroundLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackgroundLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Casts the image drawable to BlurDrawable, so a drawable of any other type throws
	 * ClassCastException. A null drawable (no image yet) is skipped.
	 */
	private void setImageBlured(boolean isBlur) {
		BlurDrawable drawable = (BlurDrawable) imageView.getDrawable();
		if (drawable != null) {
			drawable.setBlured(isBlur);
		}
	}

	@Override
	protected void initViews() {
		colorView = (ColorGridView) findViewById(R.id.editor_view_background_color);
		imageView = (ImageViewMatrixTouch) findViewById(R.id.editor_view_background_image);
		imageView.setCropScroll(true);
		leakView = (ImageViewMatrixSeed) findViewById(R.id.editor_view_background_leak);
		leakView.setDisplayType(ImageFitMode.FIT_XY);
		patternView = (PatternView) findViewById(R.id.editor_view_background_pattern);
	}

	public void setImage(Bitmap bitmap, boolean isBlur) {
		imageView.setImageBitmap(bitmap);
		// The blur flag is set only when the view already has a nonzero width. On a view not yet
		// laid out, isBlur is not applied here.
		if (imageView.getWidth() > 0) {
			setImageBlured(isBlur);
		}
		// Reapplies the stored overlap color so the new drawable matches the color chosen earlier.
		setImageOverlap(overlap);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {
		colors = new int[1];
		colors[0] = 0;
	}

	@Override
	protected int getContentID() {
		return R.layout.cell_background;
	}

	public void setColor(int color) {
		// A fresh one-element array replaces any multi-color array kept from setColorColors.
		colors = new int[1];
		colors[0] = color;
		colorView.setColors(colors);
	}

	public void setColorColors(int[] colors) {
		// The caller's array is kept by reference, and gradient mode is switched on after the
		// colors are handed over.
		this.colors = colors;
		colorView.setColors(this.colors);
		colorView.setGraidented(true);
	}

	public void setColorGraidented(boolean isGraidented) {
		colorView.setGraidented(isGraidented);
	}

	public void setColorOrientation(GradientDrawable.Orientation orientation) {
		colorView.setOrientation(orientation);
	}

	public void setImageAlpha(int alpha) {
		// Alpha only toggles visibility: 0 hides the image while keeping its layout space, and any
		// other value shows it. The value is not otherwise used here.
		if (alpha == 0) {
			imageView.setVisibility(View.INVISIBLE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
	}

	public void setImageOverlap(int color) {
		// Stored even when there is no drawable yet, so a later setImage can apply it.
		overlap = color;
		BlurDrawable drawable = (BlurDrawable) imageView.getDrawable();
		if (drawable != null) {
			drawable.setOverlap(color);
		}
		imageView.invalidate();
	}

	public void setLeak(Bitmap bitmap) {
		leakView.setImageBitmap(bitmap);
		LeakDrawable drawable = (LeakDrawable) leakView.getDrawable();
		if (drawable != null) {
			// 180 out of 255 leaves the leak overlay partly transparent.
			drawable.setXform(Xforms.LEAK);
			drawable.setAlpha(180);
		}
	}

	public void setPattern(Bitmap bitmap) {
		patternView.setStaticPattern(bitmap);
		patternView.setXform(Xforms.PATTERN);
	}

	public void setPatternAlpha(int alpha) {
		patternView.setViewAlpha(alpha);
	}

}
