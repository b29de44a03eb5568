/*
 * Collage editor screen on BaseCollageActivity with a bottom CollageMenuPanel, a grid-template
 * strip beneath it, and a sub-menu area for the background menu or a per-cell photo menu.
 * Selecting any menu shows the panel and hides the template strip whenever the sub-menu area holds
 * a view; closeMenu shows the strip again. Background picks change backgroundLayer and the photo
 * effect, and a cell tap opens a TouchMenuView bound to that cell. A finished save opens
 * ShareActivity with the saved Uri.
 */
package com.belnofen.squarequick.collage;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.layout.CollageLayout;
import com.pelvitix.collage.menu.TouchMenuView;
import com.pelvitix.collageeditor.BaseCollageActivity;
import com.pelvitix.menu.grid.GridMenu;
import com.pelvitix.menu.image.ImageItem;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.view.fit.ImageFitMode;
import com.belnofen.background.BackgroundItem;
import com.belnofen.background.BackgroundItem.BackgroundType;
import com.belnofen.background.BackgroundMenu;
import com.belnofen.squarequick.collage.editor.CollageMenuPanel;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.share.ShareActivity;

public class Quick_CollageActivity extends BaseCollageActivity {
	private GridMenu menuView;
	private BackgroundMenu backgroundMenu;

	@Override
	protected void initMenus() {
		bottomMenu = new CollageMenuPanel(this);
		CollageMenuPanel main = (CollageMenuPanel) bottomMenu;
		main.setListener(new MenuListener());
		main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		// The panel is 50dp tall and raised by 80dp, so it sits just above the 80dp template strip
		// added at the bottom below.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 50.0F), Gravity.BOTTOM);
		params.bottomMargin = DimensUtils.dpToPx(context, 80.0F);
		mainContent.addView(bottomMenu, params);

		menuView = new GridMenu(context);
		menuView.setTemplates(gridFormatAdapter);
		menuView.setIconWidth(80);
		menuView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
		menuView.setListener(new GridMenu.GridMenuListener() {

			@Override
			public void onBack() {
				closeMenu();
			}

			@Override
			public void onItemSelected(CollageLayout layout) {
				// Every applied template resets the cell padding to 10.
				collageLayout.applyGridTemplate(layout);
				collageLayout.setPadding(10);
			}
		});
		mainContent.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 80.0F), Gravity.BOTTOM));
	}

	public class MenuListener extends BaseCollageActivity.MenuSelectionListener {
		@Override
		public void onMenuSelected(MenuType type) {
			super.onMenuSelected(type);
			if (type == MenuType.BACKGROUND) {
				// The background menu is built on first use and then reused, keeping the same
				// listener.
				if (backgroundMenu == null) {
					backgroundMenu = new BackgroundMenu(context);
					backgroundMenu.setListener(new BackgroundMenu.OnBackgroundSelectListener() {

						@Override
						public void onSelect(BackgroundItem item) {
							// Overlap is cleared before every pick; only SelfDBlur turns it back
							// on, through updateImageOverlap.
							backgroundLayer.setImageOverlap(0);
							if (item.type == BackgroundType.Image) {
								selectedLayerItem = new ImageItem(item.getPath());
								updatePhotoEffect(0, true);
							}
							if (item.type == BackgroundType.SelfBlur) {
								// The self-effect types clear any chosen layer image; SelfBlur and
								// SelfDBlur make the same updatePhotoEffect call, and SelfMosaic
								// passes false instead.
								selectedLayerItem = null;
								updatePhotoEffect(30, true);
							}
							if (item.type == BackgroundType.SelfMosaic) {
								selectedLayerItem = null;
								updatePhotoEffect(30, false);
							}
							if (item.type == BackgroundType.SelfDBlur) {
								selectedLayerItem = null;
								updatePhotoEffect(30, true);
								updateImageOverlap();
							}
							if (item.type == BackgroundType.Color) {
								// A color pick sets the layer color and image alpha 0 and leaves
								// selectedLayerItem as it was.
								backgroundLayer.setColor(item.color);
								backgroundLayer.setImageAlpha(0);
							}
						}

					});
					backgroundMenu.setBackgroundColor(getResources().getColor(R.color.windowBackground));
				}

				// An already open sub-menu goes through closeMenu before the background menu is
				// added.
				if (subMenuContent.getChildCount() > 0) {
					closeMenu();
				}
				subMenuContent.addView(backgroundMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 80.0F), Gravity.BOTTOM));
			}
			// This runs for every menu type, not only BACKGROUND.
			bottomMenu.setVisibility(View.VISIBLE);
			if (subMenuContent.getChildCount() > 0) {
				menuView.setVisibility(View.INVISIBLE);
			}
		}

	}

	private void updateImageOverlap() {
		// With the RORI ratio, overlap stays at the 0 set before the pick.
		if (currentRatio != AspectRatio.RORI) {
			backgroundLayer.setImageOverlap(1);
		}
	}

	@Override
	protected void onSaveFinished() {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.setData(savedUri);
		startActivity(intent);
	}

	@Override
	protected void showGridMenu() {
		// Showing the grid menu only closes sub-menus, since closeMenu makes the template strip
		// visible.
		closeMenu();
	}

	@Override
	protected void closeMenu() {
		super.closeMenu();
		if (menuView != null) {
			menuView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void applyPadding() {
		super.applyPadding();
		collageLayout.setPadding(10);
		// Padding changes re-run the photo effect with the same arguments as SelfBlur.
		updatePhotoEffect(30, true);
	}

	@Override
	protected void computeLayoutSize() {
		// Height loses 56 plus 132, and 50 more with the banner, while width loses 2. The results
		// go through dpToPx, so they are treated as dp; for example, 360 by 640 gives 358 by 402
		// with the banner.
		int canvasHeight = screenHeight - 56 - 132;
		int canvasWidth = screenWidth - 2;
		if (adBannerVisible) {
			canvasHeight -= 50;
		}
		maxWidth = DimensUtils.dpToPx(this, canvasWidth);
		maxHeight = DimensUtils.dpToPx(this, canvasHeight);
		canvasAspect = (float) maxWidth / maxHeight;
		currentAspect = canvasAspect;
		// The canvas then starts at 1:1 whatever aspect was just computed.
		setCanvasRatio(AspectRatio.R1_1);
	}

	@Override
	protected void applyFlags() {
		adBannerVisible = true;
		fullScreen = true;
		hideActionBar = true;
	}

	@Override
	protected void findViews() {
		super.findViews();
		TextView textView = (TextView) findViewById(R.id.collage_title_textview);
		textView.setTypeface(MoreApplication.getTypeface());
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		// The base class's cell listener is cleared before the one below replaces it.
		collageLayout.getPhotoGridLayout().setListener(null);
		collageLayout.getPhotoGridLayout().setListener(new PhotoCell.OnCellClickListener() {

			@Override
			public void onCellClick(final PhotoCell cell) {
				// A repeat tap on the same cell with a menu already built does nothing; a
				// different cell closes the open menu and gets a new TouchMenuView.
				if (lastPhotoCell != cell || photoEditMenu == null) {
					closeMenu();
					lastPhotoCell = cell;

					// Each menu's callbacks capture their own cell, so edits go to the cell that
					// was tapped.
					photoEditMenu = new TouchMenuView(context);
					photoEditMenu.setListener(new TouchMenuView.TouchMenuListener() {

						@Override
						public void onBack() {
							closeMenu();
						}

						@Override
						public void onRotate(int rotate) {
							cell.setPhotoRotate(rotate);
						}

						@Override
						public void onScaleTypeChanged(ImageFitMode fit) {
							cell.setPhotoFit(fit);
						}

						@Override
						public void onZoomIn() {
							cell.zoomPhotoIn();
						}

						@Override
						public void onFlip(int flip) {
							cell.setPhotoFlip(flip);
						}

						@Override
						public void onZoomOut() {
							cell.zoomPhotoOut();
						}

						@Override
						public void onMove(int move) {
							cell.setPhotoMove(move);
						}

						@Override
						public void onAlign(int gravity) {
							cell.setPhotoGravity(gravity);
						}

					});

					// The template strip hides while the photo menu is shown, and closeMenu brings
					// it back.
					menuView.setVisibility(View.INVISIBLE);
					showSubMenu(photoEditMenu);
				}
			}
		});
	}

}
