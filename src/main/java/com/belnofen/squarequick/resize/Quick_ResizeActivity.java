/*
 * Sets up the single-photo resize editor on top of BaseResizeActivity. It sizes the canvas from
 * the screen, adds a tool panel and a background fill menu, and cycles the fit, border and overlap
 * modes. A background choice sets the inherited source, effect and blur fields and then calls
 * refreshImage. The original aspect ratio (RORI) turns off border cycling and the double-blur
 * background, and toggleSquare clears any border when it switches to RORI. Adjusting hands
 * photoBitmap to EffectActivity through a static holder, and a finished export opens ShareActivity
 * with the exported URI.
 */
package com.belnofen.squarequick.resize;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.menu.frame.border.BorderRenderer;
import com.pelvitix.menu.image.ImageItem;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.BaseResizeActivity;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.bitmap.BitmapHolder;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.view.fit.ImageFitMode;
import com.belnofen.background.BackgroundItem;
import com.belnofen.background.BackgroundMenu;
import com.belnofen.effect.EffectActivity;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.resize.menu.ResizeMenuPanel;
import com.belnofen.squarequick.share.ShareActivity;

public class Quick_ResizeActivity extends BaseResizeActivity {

    /**
     * Each counter wraps back to 0 after its last value: fitMode runs 0 to 2, borderMode 0 to 4,
     * and overlapMode 0 to 3.
     */
    private int fitMode = 0;
    private int borderMode = 0;
    private int overlapMode = 0;

    private BackgroundMenu fillMenu;


    @Override
    protected void toggleOverlap() {
        // The photo cell only ever receives values 0 to 3. For example, the next call after 3
        // passes 0.
        overlapMode++;

        if (overlapMode == 4) {
            overlapMode = 0;
        }

        resizeLayout.getPhotoCell().setImageBitmapOverlap(overlapMode);
    }

    protected void cycleBorderMode() {
        // Under the original ratio the border state is left as it is and nothing is redrawn.
        if (ratioMode == AspectRatio.RORI) {
            return;
        }

        borderMode++;
        if (borderMode == 5) {
            borderMode = 0;
        }
        // Shadow and fade are zeroed on each step so only the new mode's effect remains. The
        // border renderer is set in modes 3 and 4 and removed in mode 0, which comes before modes
        // 1 and 2 in the cycle.
        resizeLayout.getPhotoCell().setShadowRadius(0);
        resizeLayout.getPhotoCell().setFadeRadius(0);
        if (borderMode == 0) {
            resizeLayout.getPhotoCell().setPhotoBorder(null);
        }
        if (borderMode == 1) {
            resizeLayout.getPhotoCell().setShadowRadius(6);
        }
        if (borderMode == 2) {
            resizeLayout.getPhotoCell().setFadeRadius(8);
        }
        if (borderMode == 3) {
            BorderRenderer renderer = new BorderRenderer();
            renderer.setColor(Color.BLACK);
            resizeLayout.getPhotoCell().setPhotoBorder(renderer);
        }
        if (borderMode == 4) {
            BorderRenderer renderer = new BorderRenderer();
            renderer.setColor(Color.WHITE);
            resizeLayout.getPhotoCell().setPhotoBorder(renderer);
        }
        resizeLayout.invalidate();
    }

    @Override
    public void releaseResources() {

        // fillMenu is created only in initMenuPanel.
        if (fillMenu != null) {
            fillMenu.release();
        }

        super.releaseResources();
    }

    @Override
    protected void findViews() {
        super.findViews();

        TextView title = (TextView) findViewById(R.id.resize_title_textview);
        title.setTypeface(MoreApplication.getTypeface());
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        // This runs after super.bindListeners, so any listener set there on the photo cell is
        // replaced with null.
        resizeLayout.getPhotoCell().setListener(null);
    }

    @Override
    protected void computeLayoutSize() {
        // Sizes are in dp before DimensUtils.dpToPx. A 360 x 640 screen with the ad banner gives
        // 358 x 402 (640 - 56 - 130 - 50 - 2).
        int canvasWidth = screenWidth;
        int canvasHeight = (screenHeight - 56 - 130);
        if (adBannerVisible) {
            canvasHeight -= 50;
        }

        canvasWidth -= 2;
        canvasHeight -= 2;

        maxWidth = DimensUtils.dpToPx(this, canvasWidth);
        maxHeight = DimensUtils.dpToPx(this, canvasHeight);

        // This is the ratio of the usable area, for example 358 / 402 ≈ 0.89. It becomes the
        // current ratio until applyRatio switches the photo to square.
        maxRatio = (float) maxWidth / maxHeight;
        currentRatio = maxRatio;

        applyRatio(AspectRatio.R1_1);
    }

    @Override
    protected void applyFlags() {
        // computeLayoutSize reads adBannerVisible to reserve 50 dp for the banner.
        adBannerVisible = true;
        fullScreen = true;
        hideActionBar = true;
    }

    @Override
    protected void initMenuPanel() {
        menuPanel = new ResizeMenuPanel(this);

        ((ResizeMenuPanel) menuPanel).setListener(new MenuItemClickListener());
        menuPanel.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        // The 40 dp tool panel sits 90 dp above the bottom, above the 80 dp fill menu added below,
        // with a 10 dp gap between them.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 40.0F), Gravity.BOTTOM);
        lp.bottomMargin = DimensUtils.dpToPx(context, 90.0F);
        menuContent.addView(menuPanel, lp);


        fillMenu = new BackgroundMenu(this);
        fillMenu.setListener(new BackgroundMenu.OnBackgroundSelectListener() {
            @Override
            public void onSelect(BackgroundItem item) {
                // Each selection first resets the image overlap and, unless the straw was chosen,
                // turns straw picking off.
                backgroundLayer.setImageOverlap(0);
                if (item.type != BackgroundItem.BackgroundType.Straw) {
                    resizeLayout.setStrawable(false);
                }
                // These three backgrounds differ only in source, effect and blur level. An asset
                // image gets blur 0, the photo itself gets blur 30, and the photo itself as mosaic
                // keeps whatever blurProgress it had.
                if (item.type == BackgroundItem.BackgroundType.Image) {
                    selectedImage = new ImageItem(item.getPath());
                    bitmapSource = BitmapSource.Image;
                    effectType = EffectType.Blur;
                    blurProgress = 0;
                    refreshImage();
                }

                if (item.type == BackgroundItem.BackgroundType.SelfBlur) {
                    selectedImage = null;
                    bitmapSource = BitmapSource.Self;
                    effectType = EffectType.Blur;
                    blurProgress = 30;
                    refreshImage();
                }

                if (item.type == BackgroundItem.BackgroundType.SelfMosaic) {
                    selectedImage = null;
                    bitmapSource = BitmapSource.Self;
                    effectType = EffectType.Moscai;
                    refreshImage();
                }

                if (item.type == BackgroundItem.BackgroundType.SelfDBlur) {
                    // The double-blur background is refused under the original ratio, just as
                    // cycleBorderMode is.
                    if (ratioMode == AspectRatio.RORI) {
                        return;
                    }

                    bitmapSource = BitmapSource.Self;
                    effectType = EffectType.BlurOverlap;
                    blurProgress = 30;
                    refreshImage();

                    // After the overlapping blur is rendered, the photo cell re-measures its
                    // layout and zooms the photo to 0.9.
                    resizeLayout.getPhotoCell().updateLayoutSize();
                    resizeLayout.getPhotoCell().setPhotoZoomTo(0.9f);
                }

                if (item.type == BackgroundItem.BackgroundType.Straw) {
                    startColorStraw();
                }

                if (item.type == BackgroundItem.BackgroundType.Color) {
                    backgroundLayer.setColor(item.color);
                    // Setting image alpha to 0 hides the image layer, so only the chosen colour is
                    // seen.
                    backgroundLayer.setImageAlpha(0);
                }
            }
        });

        fillMenu.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        // The fill menu is added after the tool panel. It stays visible except while a sub menu is
        // open.
        menuContent.addView(fillMenu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 80.0F), Gravity.BOTTOM));
    }


    @Override
    protected void showAdjust() {
        Intent intent = new Intent(context, EffectActivity.class);
        // The bitmap travels through a static field rather than the intent, and request code 3
        // marks the returning result.
        BitmapHolder.bitmap = photoBitmap;
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onExported() {
        Intent i = new Intent(context, ShareActivity.class);
        i.setData(exportUri);
        startActivity(i);
    }

    @Override
    protected void closeSubMenu() {
        super.closeSubMenu();
        // fillMenu is null until initMenuPanel has run.
        if (fillMenu != null) {
            fillMenu.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void toggleSquare() {
        fitMode++;
        if (fitMode == 3) {
            fitMode = 0;
        }

        // Touch is turned back on at every step because mode 2 turns it off.
        resizeLayout.getPhotoCell().setPhotoTouchEnable(true);

        if (fitMode == 0) {
            applyRatio(AspectRatio.R1_1);
            resizeLayout.getPhotoCell().setPhotoFit(ImageFitMode.FIT_CENTER_INSIDE);
        }

        if (fitMode == 1) {
            applyRatio(AspectRatio.R1_1);
            resizeLayout.getPhotoCell().setPhotoFit(ImageFitMode.FIT_CENTER_CROP);
        }

        // For the original ratio, borders, shadow and fade are cleared here and the photo matrix
        // is reset. This is needed because cycleBorderMode does nothing in this ratio and cannot
        // clear them.
        if (fitMode == 2) {
            applyRatio(AspectRatio.RORI);
            resizeLayout.getPhotoCell().setShadowRadius(0);
            resizeLayout.getPhotoCell().setFadeRadius(0);
            resizeLayout.getPhotoCell().setPhotoBorder(null);
            resizeLayout.getPhotoCell().resetPhotoMatrix();
            resizeLayout.getPhotoCell().setPhotoTouchEnable(false);
        }
    }

    public class MenuItemClickListener extends BaseResizeActivity.MenuItemClickListener {
        @Override
        public void onMenuItemSelected(MenuType item) {
            // The base handling runs first; the cases below add border cycling and control when
            // the fill menu is shown.
            super.onMenuItemSelected(item);

            if (item == MenuType.BORDER) {
                cycleBorderMode();
            }

            if (item == MenuType.BACKGROUND) {
                // Closing the sub menu makes fillMenu visible again, and fillMenu holds the
                // background choices.
                closeSubMenu();
            }

            // The tool panel is forced visible after every selection.
            menuPanel.setVisibility(View.VISIBLE);
            // hide the background menu while a sub menu is open
            if (subMenuContainer.getChildCount() > 0) {
                fillMenu.setVisibility(View.INVISIBLE);
            }
        }
    }
}
