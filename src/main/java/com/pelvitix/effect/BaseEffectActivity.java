/*
 * Serves as the base screen of an image effect editor. It takes the bitmap handed over through
 * BitmapHolder and shows it in a GPUImageView with a pass-through ImageFilter. It then sizes that
 * view to fit the free screen area at the image's own aspect ratio. computeLayoutSize reads
 * imageRatio from initData and imageView from findViews, so both must run before it. Back clears
 * the holder and reports RESULT_CANCELED.
 */
package com.pelvitix.effect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.config.types.BlendMode;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.view.GPUImageView;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.bitmap.BitmapHolder;
import com.pelvitix.util.display.DimensUtils;

/**
 * Holds the source and result bitmaps and the GPU preview. Next hands the result, or the source
 * when nothing was applied, to BitmapHolder.bitmap.
 */
public abstract class BaseEffectActivity extends BaseActivity {

	protected Bitmap sourceImage;// 源图
	protected Bitmap resultImage;// 处理完成图
	
	protected GPUImageView imageView;
	protected int viewWidth;	// 用来显示图片区域的宽度
	protected int viewHeight;	// 用来显示图片区域的高度
	protected float aspectRatio;// 显示图片区域的宽高比
	/**
	 * Stays 0 until initData runs; with 0, computeLayoutSize takes its else branch and gives the
	 * view a width of 0.
	 */
	protected float imageRatio = 0;	// 图片宽高比
	protected ImageFilter defaultFilter;
	protected FilterType pendingFilterType;
	
	protected BlendMode blendMode = null;	// 边框或者漏光模式， 只有边框和漏光效果才有

	@Override
	protected void parseIntent() {
		// 图片
		sourceImage = BitmapHolder.bitmap;
		// finishRequested is set when no bitmap was handed over.
		if (sourceImage == null) {
			finishRequested = true;
		}
	}
	
	@Override
	protected void findViews() {
		imageView = (GPUImageView) findViewById(R.id.gpuimageview);
		imageView.setImage(sourceImage);
		
		defaultFilter = new ImageFilter();
		imageView.setFilter(defaultFilter);
	}
	
	@Override
	protected void initData() {
		// The cast makes this float division, so a 4000x3000 source gives 1.333 rather than 1.
		imageRatio = (float) sourceImage.getWidth() / sourceImage.getHeight();
	}
	
	@Override
	protected void bindListeners() {
		findViewById(R.id.effect_back).setOnClickListener(new BackClickListener());
		findViewById(R.id.effect_next).setOnClickListener(new NextClickListener());
	}
	
	@Override
	protected void computeLayoutSize() {
		// 计算显示图片区域大小
		int w = screenWidth;
		// The width loses 10 and the height loses 56 + 56, plus 50 more when the ad banner shows;
		// both results then go through dpToPx.
		w = w - 10;
		int h = screenHeight;
		h = h - 56 - 56;
		if (adBannerVisible) {
			h = h - 50;
		}
		
		viewWidth = DimensUtils.dpToPx(this, w);
		viewHeight = DimensUtils.dpToPx(this, h);
		aspectRatio = (float) viewWidth / viewHeight;
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// The view fills whichever side is the tighter fit. For example, an image ratio of 1.5 in
		// an area of ratio 0.75 takes the full viewWidth, and the height is width / 1.5 rounded
		// half up.
		if (imageRatio > aspectRatio) {
			lp.width = viewWidth;
			lp.height = (int)(lp.width / imageRatio + 0.5);
		} else {
			lp.height = viewHeight;
			lp.width = (int) (lp.height * imageRatio + 0.5);
		}
		
		imageView.setLayoutParams(lp);
	}
	
	private class NextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (resultImage != null) {
				BitmapHolder.bitmap = resultImage;
			} else {
				BitmapHolder.bitmap = sourceImage;
			}
			setResult(Activity.RESULT_OK, getIntent());
			finish();
		}
		
	}

	private class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clearing the holder means the caller finds no image alongside RESULT_CANCELED.
			BitmapHolder.bitmap = null;
			setResult(Activity.RESULT_CANCELED, getIntent());
			finish();
		}
		
	}
	
}
