/*
 * A collage cell that layers a BackgroundLayer under a shaped, touchable photo view held in a
 * FrameLayout sized to the image ratio. Each image touch reported by the photo view is passed on
 * as a cell click to the registered listener. onSizeChanged records the cell size and aspect, and
 * updateLayoutSize uses them to fit the image content inside the cell. Most other methods forward
 * to the photo view; the drawable-based ones cast its drawable to PhotoDrawable and then
 * invalidate it to redraw.
 */
package com.pelvitix.collage.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelvitix.collage.R;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.drawable.bitmap.PhotoDrawable;
import com.pelvitix.view.imageview.matrix.ImageViewMatrixSeed;
import com.pelvitix.view.imageview.matrix.touch.ImageViewMatrixTouchShape;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

public class PhotoCell extends BaseLayout2 {

	public interface OnCellClickListener {
		public void onCellClick(PhotoCell view);
	}

	public BackgroundLayer backgroundLayer;
	private Bitmap bitmap;
	public FrameLayout imageContent;
	/**
	 * Width divided by height of the image, compared against viewAspect to pick the limiting side.
	 */
	private float imageRatio = 1f;

	private OnCellClickListener listener;
	public ImageViewMatrixTouchShape photoView;
	private int viewHeight = 0;
	/**
	 * Cell width divided by height, kept at 1 until onSizeChanged sees a nonzero size.
	 */
	private float viewAspect = 1f;

	private int viewWidth = 0;

	public PhotoCell(Context context) {
		super(context);
	}

	public PhotoCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		backgroundLayer = (BackgroundLayer) findViewById(R.id.cell_photo_backgroundlayer);
		imageContent = (FrameLayout) findViewById(R.id.cell_photo_imagecontent);
		photoView = (ImageViewMatrixTouchShape) findViewById(R.id.cell_photo_imageview);
		photoView.setDisplayType(ImageFitMode.FIT_CENTER_CROP);
	}

	@Override
	protected void initListeners() {
		// Each onImageTouch callback becomes a cell click. With no listener set, the event is
		// dropped.
		photoView.setListener(new ImageViewMatrixSeed.OnImageTouchListener() {
			@Override
			public void onImageTouch(MotionEvent event) {
				if (listener != null) {
					listener.onCellClick(PhotoCell.this);
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	// Sizes the image content to fill the cell while keeping the image ratio.
	public void updateLayoutSize() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageContent.getLayoutParams();
		// A wider image fills the width and a taller one fills the height, so the content always
		// fits inside the cell. For a 400x300 cell (aspect 1.333) and ratio 2, width is 400 and
		// height is (int)(200 + 0.5) = 200. For ratio 1, height is 300 and width is 300.
		if (imageRatio > viewAspect) {
			params.width = viewWidth;
			// Adding 0.5 before the int cast rounds positive sizes to the nearest pixel.
			params.height = (int) (viewWidth / imageRatio + 0.5);
		} else {
			params.height = viewHeight;
			params.width = (int) (viewHeight * imageRatio + 0.5);
		}
		imageContent.setLayoutParams(params);
	}

	public void resetPhotoMatrix() {
		photoView.resetMatrix();
	}

	public void resetPhotoState() {
		photoView.resetState();
	}

	public void zoomPhotoOut() {
		photoView.zoomOut();
	}

	public BackgroundLayer getBackgroundLayer() {
		return backgroundLayer;
	}

	@Override
	protected int getContentID() {
		return R.layout.cell_photo;
	}

	public void zoomPhotoIn() {
		photoView.zoomIn();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are ignored, so a collapsed cell keeps its last size and the aspect division
		// never uses a zero height.
		if (w > 0 && h > 0) {
			viewWidth = w;
			viewHeight = h;
			if (viewHeight > 0) {
				viewAspect = (float) viewWidth / viewHeight;
			}
		}
	}

	public void setColorMatrix(ColorMatrix matrix) {
		// Unlike the other drawable setters, this and setColorMatrixMix have no null check. An
		// image must be set before either is called.
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		drawable.setColorMatrix(matrix);
		photoView.invalidate();
	}

	public void setColorMatrixMix(float mix) {
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		drawable.setColorMatrixMix(mix);
		photoView.invalidate();
	}

	public void setFadeRadius(float radius) {
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		if (drawable != null) {
			drawable.setFadeRadius(radius);
			photoView.invalidate();
		}
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		photoView.setImageBitmap(this.bitmap);
	}

	public void setImageBitmapKeep(Bitmap bitmap) {
		this.bitmap = bitmap;
		photoView.setImageBitmap(this.bitmap, true);
	}

	public void setImageBitmapOverlap(int color) {
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		if (drawable != null) {
			drawable.setOverlap(color);
			photoView.invalidate();
		}
	}

	public void setImageRatio(float ratio) {
		imageRatio = ratio;
		// Without a recorded width the ratio is only stored. onSizeChanged does not call
		// updateLayoutSize, so the ratio takes effect only when updateLayoutSize is called later.
		if (viewWidth > 0) {
			updateLayoutSize();
		}
	}

	public void setListener(OnCellClickListener listener) {
		this.listener = listener;
	}

	public void setPath(Path path) {
		photoView.setPath(path);
	}

	public void setPhotoBorder(FrameStyle frameStyle) {
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		if (drawable != null) {
			drawable.setFrameStyle(frameStyle);
			photoView.invalidate();
		}
	}

	public void setPhotoFit(ImageFitMode fit) {
		photoView.setDisplayType(fit);
		photoView.applyDisplayType();
	}

	public void setPhotoFlip(int flip) {
		// Code 0 flips horizontally and 1 flips vertically; any other value does nothing.
		if (flip == 0) {
			photoView.flipHorizontal();
		}
		if (flip == 1) {
			photoView.flipVertical();
		}
	}

	public void setPhotoGravity(int gravity) {
		photoView.setGravity(gravity);
	}

	public void setPhotoMove(int move) {
		// Gravity constants serve as directions. LEFT, TOP, RIGHT and BOTTOM are distinct, so at
		// most one branch runs, and combined values such as LEFT|TOP match none.
		if (move == Gravity.LEFT) {
			photoView.moveLeft();
		}
		if (move == Gravity.TOP) {
			photoView.moveUp();
		}
		if (move == Gravity.RIGHT) {
			photoView.moveRight();
		}
		if (move == Gravity.BOTTOM) {
			photoView.moveDown();
		}
	}

	public void setPhotoRotate(int rotate) {
		// Only Gravity.RIGHT and Gravity.LEFT rotate; other values are ignored.
		if (rotate == Gravity.RIGHT) {
			photoView.rotateRight();
		}
		if (rotate == Gravity.LEFT) {
			photoView.rotateLeft();
		}
	}

	public void setPhotoScroll(boolean scroll) {
		photoView.setCropScroll(scroll);
		// Turning scrolling off also resets the fit to FIT_CENTER_CROP, the same mode initViews
		// sets.
		if (!scroll) {
			setPhotoFit(ImageFitMode.FIT_CENTER_CROP);
		}
	}

	public void setPhotoTouchEnable(boolean enable) {
		photoView.setTouchEnable(enable);
	}

	public void setPhotoZoomTo(float zoom) {
		photoView.zoomTo(zoom);
	}

	public void setShadowRadius(float radius) {
		PhotoDrawable drawable = (PhotoDrawable) photoView.getDrawable();
		if (drawable != null) {
			drawable.setShadowRadius(radius);
			photoView.invalidate();
		}
	}

	public void setShape(Bitmap bitmap) {
		photoView.setMask(bitmap);
	}
}
