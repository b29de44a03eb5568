/*
 * Builds a concrete effect editor on BaseEffectActivity. A bottom EffectMenu opens one panel at a
 * time in submenuContent, and each panel's choices set a preview filter on imageView. OK then
 * bakes that preview into resultImage through FilterApplier, so later effects stack on earlier
 * ones. Panel listeners share pendingFilterType, overlayBitmap, blendMode and busy with
 * applyFilter, and resetMenus returns the screen to the main menu. Crop swaps in a separate
 * CropImageView and writes its output straight to resultImage. Subclasses supply createMenu, which
 * onResume calls whenever menu is null.
 */
package com.pelvitix.effect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.crop.menu.CropMenu;
import com.pelvitix.effect.vignette.VignetteEffect;
import com.pelvitix.effect.menu.EffectItem;
import com.pelvitix.effect.menu.EffectMenu;
import com.pelvitix.effect.menu.ToneAdjustMenu;
import com.pelvitix.effect.menu.ToneMenuBase;
import com.pelvitix.effect.border.BorderMenu;
import com.pelvitix.effect.border.BorderResource;
import com.pelvitix.effect.adjust.FadeMenu;
import com.pelvitix.effect.adjust.SaturationMenu;
import com.pelvitix.effect.menu.contrast.ContrastEffect;
import com.pelvitix.effect.menu.filter.FilterMenu;
import com.pelvitix.effect.menu.leak.LeakInfo;
import com.pelvitix.effect.menu.leak.LeakMenu;
import com.pelvitix.effect.menu.light.BrightnessEffect;
import com.pelvitix.effect.menu.light.HighLightEffect;
import com.pelvitix.effect.menu.light.ShadowEffect;
import com.pelvitix.effect.sharpen.SharpenMenu;
import com.pelvitix.effect.menu.color.HueEffect;
import com.pelvitix.effect.menu.color.TintEffect;
import com.pelvitix.effect.menu.color.WarmthEffect;
import com.pelvitix.filter.AdjustValues;
import com.pelvitix.filter.FilterApplier;
import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.config.factory.FilterPresets;
import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.config.types.BlendMode;
import com.pelvitix.filter.shader.adjust.ContrastFilter;
import com.pelvitix.filter.shader.adjust.FadeFilter;
import com.pelvitix.filter.shader.adjust.SaturationFilter;
import com.pelvitix.filter.shader.adjust.color.HueFilter;
import com.pelvitix.filter.shader.adjust.color.WarmthTintFilter;
import com.pelvitix.filter.shader.adjust.light.BrightnessFilter;
import com.pelvitix.filter.shader.adjust.light.ExposureFilter;
import com.pelvitix.filter.shader.adjust.light.GammaFilter;
import com.pelvitix.filter.shader.adjust.light.HighlightShadowFilter;
import com.pelvitix.filter.shader.adjust.sharpen.SharpenFilter;
import com.pelvitix.filter.shader.blend.HardLightBlendFilter;
import com.pelvitix.filter.shader.blend.ScreenBlendFilter;
import com.pelvitix.filter.shader.vignette.VignetteFilter;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.bitmap.BitmapResizer;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.image.asset.load.ImageLoader;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.view.redrawview.crop.CropImageView;

public abstract class EffectActivity2 extends BaseEffectActivity {
	/**
	 * Null until createMenu runs; releaseResources sets it back to null, so the next onResume
	 * builds it again.
	 */
	protected EffectMenu menu;
	private View topContent;
	private CropMenu cropMenu;
	protected FrameLayout menuContent;
	private FrameLayout submenuContent;
	private CropImageView cropView;
	private FilterMenu filterMenu;
	private LeakMenu leakMenu;
	private BorderMenu borderMenu;
	/**
	 * The slider panel now open, if any. resetMenus sets it back to null, and onItemSelected
	 * relies on that null to tell slider panels from the other panels.
	 */
	private ToneAdjustMenu subMenuView;
	
	/**
	 * While this is a valid bitmap, applyFilter bakes a blend with it in place of both the preview
	 * and any pending preset.
	 */
	private Bitmap overlayBitmap;	// 叠加的边框或漏光
	/**
	 * Made once in initData from the source and given to FilterMenu; releaseResources recycles it.
	 */
	private Bitmap thumbnail;	// 生成效果图缩略图
	
	/**
	 * Set while a crop or filter result is being stored, and cleared in the same step that stores
	 * the result, so a repeated OK before then does nothing.
	 */
	private boolean busy = false;	// 是否正在处理一个事件
	
	@Override
	public void releaseResources() {
		if (menu != null) {
			// The menu is released before the reference is dropped; onResume then treats the null
			// as a reason to rebuild it.
			menu.release();
		}
		menu = null;
		
		BitmapRecycler.recycle(thumbnail);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_effect;
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		topContent = findViewById(R.id.effect_top_content);
		
		cropView = (CropImageView) findViewById(R.id.effect_cropview);
		// The crop view starts from the source image and stays hidden until the Crop item shows
		// it.
		cropView.initImage(sourceImage, 0, 0);
		cropView.setVisibility(View.INVISIBLE);
		
		menuContent = (FrameLayout) findViewById(R.id.effect_menu_content);

		submenuContent = (FrameLayout) findViewById(R.id.effect_submenu_content);
		
		TextView tv = (TextView) findViewById(R.id.effect_top_title_textview);
		tv.setTypeface(MoreApplication.getTypeface());
	}
	
	/**
	 * 初始化效果菜单
	 */
	protected void initMenu() {
		menu = new EffectMenu(this);
        menu.setListener(new MenuItemClickListener());
        // The main menu is a 56 dp strip pinned to the bottom of menuContent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        		DimensUtils.dpToPx(activity, 56), Gravity.BOTTOM);
        menuContent.addView(menu, lp);
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		thumbnail = BitmapResizer.resize(sourceImage, 70, 100);
	}
	
	public class MenuItemClickListener implements EffectMenu.EffectSelectListener {

		@Override
		public void onItemSelected(EffectItem.FilterType filterType) {
			// Hides the main menu and title bar and shows the panel area. After that, until
			// resetMenus runs, only the panel can be used.
			menuContent.setVisibility(View.INVISIBLE);
			topContent.setVisibility(View.INVISIBLE);
			submenuContent.setVisibility(View.VISIBLE);
			Activity act = activity;
			// The filter, leak, border and crop panels get 120 dp of height and their own
			// listeners. The slider panels only set subMenuView, which the block after the switch
			// wires up and adds at 80 dp.
			switch (filterType) {
			case Filter:
				filterMenu = new FilterMenu(act);
				filterMenu.setSrcImage(thumbnail);
				filterMenu.setIconWidth(58);
				filterMenu.setListener(new FilterMenuListener());
				submenuContent.addView(filterMenu, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						DimensUtils.dpToPx(activity, 120),
						Gravity.CENTER));
				break;
			case Leak:
				leakMenu = new LeakMenu(act);
				leakMenu.setListener(new LeakMenuListener());
				submenuContent.addView(leakMenu, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						DimensUtils.dpToPx(activity, 120),
						Gravity.CENTER));
				break;
			case Border:
				borderMenu = new BorderMenu(act);
				borderMenu.setListener(new BorderMenuListener());
				submenuContent.addView(borderMenu, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						DimensUtils.dpToPx(activity, 120),
						Gravity.CENTER));
				break;
			case Brightness:
				subMenuView = new BrightnessEffect(act);
				break;
			case Contrast:
				subMenuView = new ContrastEffect(act);
				break;
			case Fade:
				subMenuView = new FadeMenu(act);
				break;
			case Hue:
				subMenuView = new HueEffect(act);
				break;
			case Saturation:
				subMenuView = new SaturationMenu(act);
				break;
			case Tint:
				subMenuView = new TintEffect(act);
				break;
			case Warmth:
				subMenuView = new WarmthEffect(act);
				break;
			case HighLight:
				subMenuView = new HighLightEffect(act);
				break;
			case Shadow:
				subMenuView = new ShadowEffect(act);
				break;
			case Sharpen:
				subMenuView = new SharpenMenu(act);
				break;
			case Vignette:
				subMenuView = new VignetteEffect(act);
				break;
			case Crop:
				// Crop hides the GPU preview and shows the crop view in its place; resetMenus
				// swaps them back.
				cropView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.INVISIBLE);
				
				cropMenu = new CropMenu(act);
				cropMenu.setListener(new CropMenuListener());
				submenuContent.addView(cropMenu, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						DimensUtils.dpToPx(activity, 120),
						Gravity.CENTER));
				break;
			default:
				// Any other item type falls back to the brightness slider.
				subMenuView = new BrightnessEffect(act);
				break;
			}
			
			// This is non-null only when a slider case above assigned it, because resetMenus left
			// it null.
			if (subMenuView != null) {
				subMenuView.setClickListener(new FilterMenuClickListener());
				subMenuView.setValueChangedListener(new ValueChangedListener());
				submenuContent.addView(subMenuView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						DimensUtils.dpToPx(activity, 80),
						Gravity.CENTER));
			}
		}
	}
	
	private class FilterMenuClickListener implements ToneMenuBase.ClickListener {

		@Override
		public void onBack() {
			// Discards the slider preview by putting back the pass-through filter.
			imageView.setFilter(defaultFilter);
			resetMenus();
		}

		@Override
		public void onOk() {
			// For a slider panel, applyFilter bakes the filter now on imageView unless a preset is
			// pending or an overlay is still valid.
			applyFilter();
		}
		
	}
	
	private class CropMenuListener implements CropMenu.CropMenuListener {

		@Override
		public void onBack() {
			resetMenus();
		}

		@Override
		public void onRatioSelected(AspectRatio ratio) {
			// RORI uses the source's own width over height, and RGOLDEN takes its value from the
			// enum. The other fixed ratios cast before dividing, so 3 / 2 gives 1.5, not the
			// integer 1.
			switch (ratio) {
			case R1_1:
				cropView.setRatio(1);
				break;
			case RORI:
				cropView.setRatio((float) sourceImage.getWidth() / sourceImage.getHeight());
				break;
			case RFREE:
				cropView.setRatio(0);
				break;
			case RGOLDEN:
				cropView.setRatio(ratio.getRatio());
				break;
			case R3_2:
				cropView.setRatio((float)3 / 2);
				break;
			case R2_3:
				cropView.setRatio((float)2 / 3);
				break;
			case R5_3:
				cropView.setRatio((float)5 / 3);
				break;
			case R3_5:
				cropView.setRatio((float)3 / 5);
				break;
			case R4_3:
				cropView.setRatio((float)4 / 3);
				break;
			case R3_4:
				cropView.setRatio((float)3 / 4);
				break;
			case R16_9:
				cropView.setRatio((float) 16 / 9);
				break;
			case R9_16:
				cropView.setRatio((float) 9 / 16);
				break;
			default:
				break;
			}
		}

		@Override
		public void onConfirm() {
			// The crop result goes straight into resultImage with no filter pass.
			if (!busy) {
				busy = true;
				Bitmap newImage = cropView.getCropImage();
				imageView.setImage(newImage);
				imageView.setFilter(defaultFilter);
				if (resultImage == null) {
					resultImage = newImage;
				} else if (resultImage != newImage) {
					BitmapRecycler.recycle(resultImage);
					resultImage = newImage;
				}
				busy = false;
				// Clearing the pending preset and recycling the overlay stops a later OK from
				// baking a choice that was previewed before the crop.
				if (pendingFilterType != null) {
					pendingFilterType = null;
				}
				if (BitmapUtils.isValid(overlayBitmap)) {
					BitmapRecycler.recycle(overlayBitmap);
				}
				resetMenus();
			}
		}
		
	}
	
	private class BorderMenuListener implements BorderMenu.BorderMenuListener {

		@Override
		public void onBack() {
			// Back drops the preview and recycles the overlay, so a later applyFilter finds it
			// invalid and skips the blend.
			imageView.setFilter(defaultFilter);
			BitmapRecycler.recycle(overlayBitmap);
			
			resetMenus();
		}

		@Override
		public void onItemSelected(BorderResource border) {
			// Each choice loads its overlay, previews it with a hard-light blend, and records
			// HARDLIGHT so applyFilter rebuilds the same kind of blend.
			overlayBitmap = ImageLoader.load(activity, border.getPath());
			HardLightBlendFilter filter = new HardLightBlendFilter();
			filter.setOverlay(overlayBitmap);
			imageView.setFilter(filter);
			
			blendMode = BlendMode.HARDLIGHT;
		}

		@Override
		public void onOk() {
			applyFilter();
		}

		@Override
		public void onNoneSelected() {
			imageView.setFilter(defaultFilter);
			// Recycling the overlay makes applyFilter's isValid check fail, so no blend is
			// applied on a later OK.
			BitmapRecycler.recycle(overlayBitmap);
		}
		
	}
	
	private class LeakMenuListener implements LeakMenu.Listener {

		@Override
		public void onBack() {
			imageView.setFilter(defaultFilter);
			BitmapRecycler.recycle(overlayBitmap);
			resetMenus();
		}

		@Override
		public void onLeakSelected(LeakInfo leakInfo) {
			// Works like the border panel but with a screen blend, recording SCREEN for
			// applyFilter.
			overlayBitmap = ImageLoader.load(activity, leakInfo.getPath());
			ScreenBlendFilter filter = new ScreenBlendFilter();
			filter.setOverlay(overlayBitmap);
			imageView.setFilter(filter);
			blendMode = BlendMode.SCREEN;
		}

		@Override
		public void onOk() {
			applyFilter();
		}

		@Override
		public void onNoLeakSelected() {
			// Drops the leak preview; the recycled overlay no longer passes applyFilter's validity
			// check.
			imageView.setFilter(defaultFilter);
			BitmapRecycler.recycle(overlayBitmap);
		}
		
	}
	
	private class FilterMenuListener implements FilterMenu.Listener {

		@Override
		public void onBack() {
			imageView.setFilter(defaultFilter);
			resetMenus();
			// Clearing the preset stops a later OK in another panel from rebuilding it in
			// applyFilter.
			pendingFilterType = null;
		}

		@Override
		public void onFilterSelected(FilterType filterType) {
			// The type is kept so that applyFilter builds a fresh filter for it from FilterPresets
			// rather than baking this preview instance.
			pendingFilterType = filterType;
			ImageFilter filter = FilterApplier.createFilter(activity, filterType);
			imageView.setFilter(filter);
		}

		@Override
		public void onOk() {
			applyFilter();
		}
		
	}
	
	/**
	 * Picks the filter to bake by precedence. It starts with the preview on imageView, a pending
	 * preset replaces that, and a valid overlay replaces either with a blend of the recorded
	 * blendMode. The input is resultImage when one exists, else the source, so applying brightness
	 * and then a preset yields the preset over the brightened image. A null choice leaves busy
	 * set.
	 */
	private void applyFilter() {
		if (!busy) {
			busy = true;
			ImageFilter filter = imageView.getFilter();
			if (pendingFilterType != null) {
				filter = FilterPresets.create(activity, pendingFilterType);
			}
			if (BitmapUtils.isValid(overlayBitmap)) {
				filter = FilterApplier.createBlendFilter(activity, blendMode, overlayBitmap);
			}
			if (filter != null) {
				FilterApplier.apply(resultImage != null ? resultImage : sourceImage, filter, new FilterCallback() {

					@Override
					public void onFiltered(Bitmap bitmap) {
						// Shows the baked bitmap and restores the pass-through filter so the
						// preview is not applied twice.
						imageView.setImageWithOutRender(bitmap);
						imageView.setFilter(defaultFilter);
						if (resultImage == null) {
							resultImage = bitmap;
						} else if (resultImage != bitmap) {
							BitmapRecycler.recycle(resultImage);
							resultImage = bitmap;
						}
						busy = false;
						if (pendingFilterType != null) {
							pendingFilterType = null;
						}
						// Recycling the used overlay makes later applyFilter calls skip the blend
						// until a new overlay is loaded.
						if (BitmapUtils.isValid(overlayBitmap)) {
							BitmapRecycler.recycle(overlayBitmap);
						}
						resetMenus();
					}
					
				});
			}
		}
	}
	
	private class ValueChangedListener implements ToneAdjustMenu.ValueChangedListener {

        @Override
		public void onValueChanged(AdjustType adjustType, int value) {
			// Each case reuses the current filter when its type matches, so dragging a slider
			// updates it in place. Otherwise a fresh filter with the value is installed. HighLight
			// and Shadow share HighlightShadowFilter, and Tint and Warmth share WarmthTintFilter, so
			// both setters of a pair act on one instance.
			switch (adjustType) {
			case Brightness:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof BrightnessFilter) {
					((BrightnessFilter) imageView.getFilter()).setBrightness(AdjustValues.toBrightness(value));
				} else {
					BrightnessFilter filter = new BrightnessFilter();
					filter.setBrightness(AdjustValues.toBrightness(value));
					imageView.setFilter(filter);
				}
				break;
			case Contrast:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof ContrastFilter) {
					((ContrastFilter) imageView.getFilter()).setContrast(AdjustValues.toContrast(value));
				} else {
					ContrastFilter filter = new ContrastFilter();
					filter.setContrast(AdjustValues.toContrast(value));
					imageView.setFilter(filter);
				}
				break;
			case Exposure:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof ExposureFilter) {
					((ExposureFilter) imageView.getFilter()).setExposure(AdjustValues.toExposure(value));
				} else {
					ExposureFilter filter = new ExposureFilter();
					filter.setExposure(AdjustValues.toExposure(value));
					imageView.setFilter(filter);
				}
				break;
			case Fade:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof FadeFilter) {
					((FadeFilter) imageView.getFilter()).setFade(AdjustValues.toFade(value));
				} else {
					FadeFilter filter = new FadeFilter();
					filter.setFade(AdjustValues.toFade(value));
					imageView.setFilter(filter);
				}
				break;
			case Gamma:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof GammaFilter) {
					((GammaFilter) imageView.getFilter()).setGamma(AdjustValues.toGamma(value));
				} else {
					GammaFilter filter = new GammaFilter();
					filter.setGamma(AdjustValues.toGamma(value));
					imageView.setFilter(filter);
				}
				break;
			case Saturation:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof SaturationFilter) {
					((SaturationFilter) imageView.getFilter()).setSaturation(AdjustValues.toSaturation(value));
				} else {
					SaturationFilter filter = new SaturationFilter();
					filter.setSaturation(AdjustValues.toSaturation(value));
					imageView.setFilter(filter);
				}
				break;
			case HighLight:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof HighlightShadowFilter) {
					((HighlightShadowFilter) imageView.getFilter()).setHighlight(AdjustValues.toHighlight(value));
				} else {
					HighlightShadowFilter filter = new HighlightShadowFilter();
					filter.setHighlight(AdjustValues.toHighlight(value));
					imageView.setFilter(filter);
				}
				break;
			case Shadow:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof HighlightShadowFilter) {
					((HighlightShadowFilter) imageView.getFilter()).setShadow(AdjustValues.toShadow(value));
				} else {
					HighlightShadowFilter filter = new HighlightShadowFilter();
					filter.setShadow(AdjustValues.toShadow(value));
					imageView.setFilter(filter);
				}
				break;
			case Hue:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof HueFilter) {
					((HueFilter) imageView.getFilter()).setHue(AdjustValues.toHue(value));
				} else {
					HueFilter filter = new HueFilter();
					filter.setHue(AdjustValues.toHue(value));
					imageView.setFilter(filter);
				}
				break;
			case Tint:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof WarmthTintFilter) {
					((WarmthTintFilter) imageView.getFilter()).setTint(AdjustValues.toTint(value));
				} else {
					WarmthTintFilter filter = new WarmthTintFilter();
					filter.setTint(AdjustValues.toTint(value));
					imageView.setFilter(filter);
				}
				break;
			case Warmth:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof WarmthTintFilter) {
					((WarmthTintFilter) imageView.getFilter()).setWarmth(AdjustValues.toWarmth(value));
				} else {
					WarmthTintFilter filter = new WarmthTintFilter();
					filter.setWarmth(AdjustValues.toWarmth(value));
					imageView.setFilter(filter);
				}
				break;
			case Sharpen:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof SharpenFilter) {
					((SharpenFilter) imageView.getFilter()).setSharpness(AdjustValues.toSharpness(value));
				} else {
					SharpenFilter filter = new SharpenFilter();
					filter.setSharpness(AdjustValues.toSharpness(value));
					imageView.setFilter(filter);
				}
				break;
			case Vignette:
				if (imageView.getFilter() != null && imageView.getFilter() instanceof VignetteFilter) {
					((VignetteFilter) imageView.getFilter()).setVignette(AdjustValues.toVignette(value));
				} else {
					VignetteFilter filter = new VignetteFilter();
					filter.setVignette(AdjustValues.toVignette(value));
					imageView.setFilter(filter);
				}
				break;
			default:
				break;
			}
			
			// Redraws once per change, covering both in-place updates and newly installed filters.
			imageView.requestRender();
		}
		
	}
	
	/**
	 * Returns to the main menu. It removes and releases whichever panels exist, and hides both the
	 * panel area and the crop view. It does not touch imageView's filter, so callers that discard
	 * a preview put back defaultFilter themselves.
	 */
	private void resetMenus() {
		submenuContent.removeAllViews();
		subMenuView = null;
		if (filterMenu != null) {
			filterMenu.release();
			filterMenu = null;
		}
		if (leakMenu != null) {
			leakMenu.release();
			leakMenu = null;
		}
		if (borderMenu != null) {
			borderMenu.release();
			borderMenu = null;
		}
		menuContent.setVisibility(View.VISIBLE);
		topContent.setVisibility(View.VISIBLE);
		// Undoes the crop case's swap, which hid the GPU preview.
		imageView.setVisibility(View.VISIBLE);
		submenuContent.setVisibility(View.INVISIBLE);
		
		cropView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While a submenu is open, Back closes it instead of leaving the screen, and drops its
			// preview as the panel's own back button does.
			if (submenuContent.getChildCount() > 0) {
				imageView.setFilter(defaultFilter);
				pendingFilterType = null;
				// The open panel's overlay is recycled, matching what the leak and border back
				// buttons do.
				BitmapRecycler.recycle(overlayBitmap);
				resetMenus();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 初始化菜单选项
		if (menu == null) {
			createMenu();
		}
	}
	
	/**
	 * Builds the subclass's main menu. If it leaves menu null, onResume calls it again on every
	 * resume.
	 */
	protected abstract void createMenu();
}
