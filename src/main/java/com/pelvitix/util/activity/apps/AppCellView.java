/*
 * Shows one app as an icon and a name inside the layout given by getContentID, with initViews
 * binding the icon and name views and initListeners wiring their clicks. setAppPackage stores a
 * package string and calls refresh, which frees the previous icon bitmap and loads the asset image
 * and display name that go with that package. Taps on the icon or the name report the stored
 * package to the listener, and a tap on the developer label reports a developer click. release
 * frees the current bitmap once the cell is no longer needed.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvitix.util.R;
import com.pelvitix.util.config.Constants;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.image.asset.load.ImageLoader;
import com.pelvitix.util.layout.BaseLayout2;

public class AppCellView extends BaseLayout2 implements Refreshable {
	private ImageView iconView;
	private TextView nameView;
	private AppCellListener listener;

	/**
	 * Owned by this cell: refresh and release recycle it, so nothing else should keep drawing it.
	 */
	private Bitmap iconBitmap;
	private String appPackage;
	private String appName;

	public AppCellView(Context context) {
		super(context);
	}

	/**
	 * Receives the cell's taps; the package passed to onAppClick is the one last given to
	 * setAppPackage, and null before that.
	 */
	public interface AppCellListener {
		public void onDeveloperClick();
		public void onAppClick(String packageName);
	}
	
	@Override
	protected int getContentID() {
		return R.layout.cell_app;
	}

	@Override
	protected void initViews() {
		iconView = (ImageView) findViewById(R.id.app_icon);
		nameView = (TextView) findViewById(R.id.app_name);
	}

	@Override
	protected void initListeners() {
		//单击Icon
		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A cell with no listener ignores taps, and setListener can be called after the
				// cell is already shown.
				if(listener != null) {
					listener.onAppClick(appPackage);
				}
			}
		});
		//单击App
		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onAppClick(appPackage);
				}
			}
		});
		//单击developer
		findViewById(R.id.app_devname).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onDeveloperClick();
				}
			}
		});
	}

	@Override
	public void refresh() {
		// The old bitmap is detached from the view before it is recycled, and the old icon and name
		// are dropped, so a package no branch matches shows neither.
		iconView.setImageBitmap(null);
		BitmapRecycler.recycle(iconBitmap);
		iconBitmap = null;
		appName = null;
		// Each branch loads one package's icon from the assets path and sets its display name; for
		// example, PATTERNATOR gives ui/rec/patternator.png and the name Patternator.
		if(appPackage == Constants.SQUARE_MASTER) {
			iconBitmap = ImageLoader.load(context, "ui/rec/galleresize.png");
			appName = "SquareMaster";
		}
		if(appPackage == Constants.INSTA_SQUARE) {
			iconBitmap = ImageLoader.load(context, "ui/rec/squarepic.png");
			appName = "InstaSquare";
		}
		if(appPackage == Constants.SQUARE_PIC) {
			iconBitmap = ImageLoader.load(context, "ui/rec/intag.png");
			appName = "SquarePic";
		}
		if(appPackage == Constants.BLEND_MIX) {
			iconBitmap = ImageLoader.load(context, "ui/rec/blendmix.png");
			appName = "BlendMix";
		}
		
		if(appPackage == Constants.MIRROR_PHOTO) {
			iconBitmap = ImageLoader.load(context, "ui/rec/mirrorpic.png");
			appName = "MirrorPhoto";
		}
		
		if(appPackage == Constants.PATTERNATOR) {
			iconBitmap = ImageLoader.load(context, "ui/rec/patternator.png");
			appName = "Patternator";
		}
		
		if(appPackage == Constants.SIGHT_CAMERA) {
			iconBitmap = ImageLoader.load(context, "ui/rec/sight.png");
			appName = "SightCamera";
		}
		
		if(appPackage == Constants.SQUARE_INSTA_PIC) {
			iconBitmap = ImageLoader.load(context, "ui/rec/snapphoto.png");
			appName = "SquareInstaPic";
		}
		
		if(appPackage == Constants.SQUARE_QUICK_PRO) {
			iconBitmap = ImageLoader.load(context, "ui/rec/squarequick.png");
			appName = "SquareQuickPro";
		}
		if(appPackage == Constants.INSTA_SAVE) {
			iconBitmap = ImageLoader.load(context, "ui/rec/instasave.png");
			appName = "InstaSave";
		}
		if(appPackage == Constants.IMAGE_BLUR) {
			iconBitmap = ImageLoader.load(context, "ui/rec/imageblur.png");
			appName = "ImageBlur";
		}
		if(appPackage == Constants.COLOR_SPLASH) {
			iconBitmap = ImageLoader.load(context, "ui/rec/colorsplash.png");
			appName = "ColorSplash";
		}	
		if(appPackage == Constants.UNFOLLOWER) {
			iconBitmap = ImageLoader.load(context, "ui/rec/unfollower.png");
			appName = "Unfollower";
		}	
		iconView.setImageBitmap(iconBitmap);
		nameView.setText(appName);
	}

	/**
	 * Detaching the bitmap first keeps the view from drawing a recycled bitmap.
	 */
	@Override
	public void release() {
		iconView.setImageBitmap(null);
		BitmapRecycler.recycle(iconBitmap);
	}

	/**
	 * The icon and name reload at once, so refresh needs iconView and nameView to be bound
	 * already.
	 */
	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
		refresh();
	}
	
	public void setListener(AppCellListener listener) {
		this.listener = listener;
	}
}
