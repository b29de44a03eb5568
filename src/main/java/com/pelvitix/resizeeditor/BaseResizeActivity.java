/*
 * Runs a photo editor screen that places one photo in a resizable frame over a background layer
 * built from that photo, a bundled image or a picked image. parseIntent finds the source Uri.
 * initData loads the photo, reads its shape, fills the photo cell, builds the background through
 * refreshImage and links text and sticker editing. computeLayoutSize and applyRatio fit the frame
 * inside the largest content box. Sub menus and full-screen tools open one at a time and are torn
 * down by closeSubMenu. Export draws the frame into a bitmap whose long side is maxImageSize, then
 * hands the resulting Uri to the subclass through onExported. Subclasses supply the main menu
 * panel, the adjust screen and the post-export step; onResume builds the panel while menuPanel is
 * null.
 */
package com.pelvitix.resizeeditor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.collage.cell.BackgroundLayer;
import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.menu.TouchMenuView;
import com.pelvitix.crop.CropLayout;
import com.pelvitix.effect.menu.leak.LeakInfo;
import com.pelvitix.effect.mirror.MirrorLayout;
import com.pelvitix.filter.FilterApplier;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.menu.color.ColorMenu;
import com.pelvitix.menu.color2.SnapColorMenu;
import com.pelvitix.menu.effect.BlurMenu;
import com.pelvitix.menu.effect.FadeMenu;
import com.pelvitix.menu.effect.PaddingMenu;
import com.pelvitix.menu.effect.ShadowMenu;
import com.pelvitix.menu.filter.FilterMenu;
import com.pelvitix.menu.frame.FrameMenu;
import com.pelvitix.menu.image.ImageItem;
import com.pelvitix.menu.image.ImageMenu;
import com.pelvitix.menu.leak.LeakMenu;
import com.pelvitix.menu.pattern.PatternImage;
import com.pelvitix.menu.pattern.PatternMenu;
import com.pelvitix.menu.ratio.RatioMenu;
import com.pelvitix.menu.sticker.StickerPickActivity;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.menu.ResizeMenuView;
import com.pelvitix.sticker.view.StickerCanvasView;
import com.pelvitix.text.editor.banner.BannerEditor;
import com.pelvitix.text.editor.banner.BannerTextDragLayout;
import com.pelvitix.text.editor.base.SoftKeyboardEditor;
import com.pelvitix.text.editor.giddy.GiddyEditorView;
import com.pelvitix.text.editor.text.TextEditor;
import com.pelvitix.text.editor.text.TextStickerView;
import com.pelvitix.text.edittext.emoji.EmojiTextView;
import com.pelvitix.text.util.TextConfig;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.bitmap.BitmapHolder;
import com.pelvitix.util.bitmap.BitmapOrientation;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.bitmap.BitmapResizer;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.blur.BlurProcessor;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.util.ratio.AspectRatioUtils;
import com.pelvitix.util.loader.image.uri.BitmapLoader;
import com.pelvitix.util.image.asset.load.ImageLoader;
import com.pelvitix.util.media.storage.sdcard.SDCard;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BaseResizeActivity extends BaseActivity {
    /**
     * Picks how refreshImage turns the chosen source into the background: Blur and BlurOverlap
     * blur a copy resized with bounds 400 and 400, and Moscai keeps a copy resized with bounds 40
     * and 40.
     */
    public enum EffectType {
        Normal,
        Blur,
        BlurOverlap,
        Moscai,
        Bw
    }

    /**
     * Picks where refreshImage takes the background from: Self is photoBitmap itself, Image is the
     * selected bundled image and Uri is an image the user picked.
     */
    public enum BitmapSource {
        Self,
        Image,
        Uri
    }

    /**
     * Starts as Self, so the first refreshImage from initData builds the background from the
     * loaded photo; the image menu and request codes 16 and 32 switch it.
     */
    protected BitmapSource bitmapSource = BitmapSource.Self;
    /**
     * With blurProgress at 30 this default gives a blurred copy of the photo as the first
     * background.
     */
    protected EffectType effectType = EffectType.Blur;

    // menus
    protected ColorMenu colorMenu;
    /**
     * Menus are created on first use by their show methods and then reused. closeSubMenu releases
     * and nulls photoMenu, imageMenu, filterMenu, frameMenu, cropLayout and mirrorLayout and nulls
     * layerMenu, so those are rebuilt on each opening, while the others keep their state between
     * openings.
     */
    protected ImageMenu imageMenu;
    protected BlurMenu blurMenu;
    protected PatternMenu patternMenu;
    protected LeakMenu leakMenu;
    protected ShadowMenu shadowMenu;
    protected FadeMenu fadeMenu;
    protected RatioMenu ratioMenu;
    protected FilterMenu filterMenu;
    protected SnapColorMenu layerMenu;
    protected PaddingMenu paddingMenu;
    protected FrameMenu frameMenu;
    /**
     * Exists only while cropping; it lives in fullscreenContainer rather than the sub menu
     * container, and closeSubMenu removes it from there.
     */
    protected CropLayout cropLayout;
    protected MirrorLayout mirrorLayout;

    // data resources
    protected Uri sourceUri;
    /**
     * The background image Uri set by results for request codes 16 and 32; refreshImage reads it
     * only while bitmapSource is Uri, loading it with a long side of 800.
     */
    protected Uri pickedUri;
    /**
     * Set by the image menu just before bitmapSource becomes Image; refreshImage reads its path
     * without a null check, so it must be set whenever that source is active.
     */
    protected ImageItem selectedImage;
    /**
     * The photo shown in the cell. Crop, mirror, filter and request code 3 replace it. It can be
     * the very same object as blurredBitmap when blur progress is 0 with the Self source, so every
     * replacement checks for that before recycling the old one.
     */
    protected Bitmap photoBitmap;
    /**
     * Made once in initData from the loaded photo with arguments 70 and 100 and given to the
     * filter menu as its preview source; later crops and filters do not rebuild it.
     */
    protected Bitmap thumbnailBitmap;
    /**
     * The background image. It is null, a derived copy, or the source bitmap itself, which with
     * the Self source and zero progress is photoBitmap.
     */
    protected Bitmap blurredBitmap;
    /**
     * Each new pattern or leak choice recycles the previous bitmap held here before loading the
     * next one.
     */
    protected Bitmap patternBitmap;
    protected Bitmap leakBitmap;

    // UI resources
    protected int maxWidth;  //内容区域最大宽度
    protected int maxHeight; //内容区域最大高度
    /**
     * Width over height of the content box; applyRatio compares against it to decide whether width
     * or height fills the box.
     */
    protected float maxRatio;

    /**
     * Mapped to a blur radius of 55 * progress / 100 in refreshImage; the default 30 gives
     * (int)16.5 = 16, and 0 skips blurring and reuses the source bitmap.
     */
    protected int blurProgress = 30;
    /**
     * refreshImage only tests this for zero; any other value gives the same 40 by 40 bounded
     * resize.
     */
    protected int mosaicProgress = 30;

    /**
     * This is a default only; initData replaces it with the application's value. It is also the
     * long side of the exported image.
     */
    protected int maxImageSize = 800;
    /**
     * Width over height of the current photo, 0 until initData loads one. applyRatio uses it for
     * the RORI mode, and crop and mirror update it.
     */
    protected float imageRatio = 0;
    /**
     * toggleSquare switches this between RORI and R1_1; applyRatio records every ratio chosen.
     */
    protected AspectRatio ratioMode = AspectRatio.RFREE;
    /**
     * Ratio of the frame on screen. It sets the frame's layout size in applyRatio and the export
     * bitmap size; for example 1.5 exports at 800 by 533 when maxImageSize is 800.
     */
    protected float currentRatio = 0;
    /**
     * Passed to resizeLayout.setImageRatio; set at load and by mirror, while crop changes only
     * imageRatio.
     */
    protected float layoutRatio = 0;
    /**
     * Flipped by toggleOverlap, which passes 2 to the photo cell when on and 0 when off.
     */
    protected boolean overlapEnabled = false;

    // views
    protected ResizeLayout resizeLayout;
    /**
     * Taken from resizeLayout in findViews and started as white; refreshImage, the colour, pattern
     * and leak menus all draw into it.
     */
    protected BackgroundLayer backgroundLayer;
    /**
     * Built by the subclass's initMenuPanel from onResume and cast to Refreshable in
     * releaseResources, so it must implement that. Sub menus hide it and closeSubMenu shows it
     * again.
     */
    protected ViewGroup menuPanel;
    protected ViewGroup menuContent;
    /**
     * Holds the open sub menu; addSubView and the photo-cell tap clear it first, so normally one
     * menu shows here.
     */
    protected ViewGroup subMenuContainer;
    /**
     * Holds the full-screen crop and mirror layouts; its child count also decides what the back
     * key does.
     */
    protected ViewGroup fullscreenContainer;

    // 文本编辑
    protected FrameLayout textContainer;
    /**
     * Created in initData only after a photo loads and orients; other methods null-check it, but
     * showTextEditor calls it directly.
     */
    protected TextEditor textController;
    protected TextStickerView textStickerView;
    /**
     * The banner text now being edited, set by a tap on a banner or when a new banner is created,
     * and cleared when a banner is removed.
     */
    protected TextView selectedTextView;
    /**
     * Both editors exist only while open; their onFinish removes them from textContainer, releases
     * them and nulls the field.
     */
    protected BannerEditor bannerEditor;
    protected GiddyEditorView tagEditor;
    /**
     * Non-null while a touch menu for the photo is open; the photo-cell tap uses this to avoid
     * adding a second one.
     */
    protected TouchMenuView photoMenu;

    // flow control
    protected boolean loadingFinished = false;
    protected boolean restoredFromState = false;

    // exports
    protected Uri exportUri = null;

    /**
     * Recycles the photo, background, thumbnail, leak and export bitmaps, then releases the text
     * editor, closes every sub menu and releases the main panel through its Refreshable interface.
     */
    @Override
    public void releaseResources() {
        BitmapRecycler.recycle(photoBitmap);
        BitmapRecycler.recycle(blurredBitmap);
        BitmapRecycler.recycle(thumbnailBitmap);
        BitmapRecycler.recycle(leakBitmap);
        BitmapRecycler.recycle(exportBitmap);

        if (textController != null) {
            textController.release();
        }
        closeSubMenu();
        if (menuPanel != null) {
            ((Refreshable)menuPanel).release();
        }
    }

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A share with a null type falls to the second branch and reads getData instead of the
        // stream extra.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        } else if (intent != null){
            sourceUri = intent.getData();
        }

        if (sourceUri == null) {
            toast.setText(R.string.warning_no_image);
            toast.show();
            finishRequested = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resize;
    }

    @Override
    protected void findViews() {
        menuContent = (ViewGroup)findViewById(R.id.resize_menu_content);
        resizeLayout = (ResizeLayout)findViewById(R.id.resize_view);
        backgroundLayer = resizeLayout.getBackgroundView();
        backgroundLayer.setColor(Color.WHITE);
        subMenuContainer = (FrameLayout)findViewById(R.id.resize_menu_sub_content);
        fullscreenContainer = (FrameLayout)findViewById(R.id.fullscreen_content);

        // 文本编辑
        textContainer = (FrameLayout)findViewById(R.id.text_root);
        textStickerView = (TextStickerView)findViewById(R.id.show_text_view);
    }

    @Override
    protected void initData() {
        prepareActivity();
        initialized = true;

        // 根据全局状态获取最大尺寸
        maxImageSize = ((MoreApplication)getApplication()).getMaxImageSize();

        // 试着读取图片
        if (sourceUri == null) {
            finishRequested = true;
        } else {

            // 读取图片
            photoBitmap = loadSourceBitmap();
            if (photoBitmap == null) {
                finishRequested = true;
            } else {

                // The result replaces photoBitmap and is checked for null a second time.
                photoBitmap = BitmapOrientation.correct(photoBitmap);
                if (photoBitmap == null) {
                    finishRequested = true;
                } else {

                    // 读取宽高比例
                    imageRatio = (float)photoBitmap.getWidth() / photoBitmap.getHeight();
                    layoutRatio = imageRatio;
                    // The cell gets the photo before refreshImage, which with blur 0 would reuse
                    // this same object as the background.
                    resizeLayout.getPhotoCell().setImageBitmap(photoBitmap);
                    resizeLayout.setImageRatio(layoutRatio);

                    // 生成小图片
                    thumbnailBitmap = BitmapResizer.resize(photoBitmap, 70, 100);

                    // 刷新效果
                    refreshImage();

                    // The text editor is bound to its container and preview view; the sticker
                    // canvas and the editor's sticker handler are then linked in both directions
                    // so each can call the other.
                    textController = new TextEditor(textContainer, textStickerView);
                    StickerCanvasView stickerView = (StickerCanvasView) findViewById(R.id.resizeeditor_view_sticker);
                    TextConfig.init(context);
                    textController.getStickerHandler().setStickerCanvasView(stickerView);
                    stickerView.setStickerCallBack(textController.getStickerHandler());
                }
            }
        }
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.resize_top_nav).setOnClickListener(new BackClickListener());
        findViewById(R.id.resize_top_next).setOnClickListener(new ExportClickListener());

        // 查看图片
        resizeLayout.getPhotoCell().setListener(new PhotoCell.OnCellClickListener() {
            @Override
            public void onCellClick(final PhotoCell cell) {
                // A second tap while the menu is open does nothing; closeSubMenu first clears any
                // other open menu and shows the panel, which is hidden again just below.
                if (photoMenu == null) {
                    closeSubMenu();
                    photoMenu = new TouchMenuView(context);
                    photoMenu.setListener(new TouchMenuView.TouchMenuListener() {
                        @Override
                        public void onBack() {
                            closeSubMenu();
                        }

                        @Override
                        public void onZoomIn() {
                            cell.zoomPhotoIn();
                        }

                        @Override
                        public void onZoomOut() {
                            cell.zoomPhotoOut();
                        }

                        @Override
                        public void onRotate(int rotate) {
                            cell.setPhotoRotate(rotate);
                        }

                        @Override
                        public void onFlip(int flip) {
                            cell.setPhotoFlip(flip);
                        }

                        @Override
                        public void onMove(int direction) {
                            cell.setPhotoMove(direction);
                        }

                        @Override
                        public void onAlign(int anchor) {
                            cell.setPhotoGravity(anchor);
                        }

                        @Override
                        public void onScaleTypeChanged(ImageFitMode fit) {
                            cell.setPhotoFit(fit);
                        }
                    });
                    if (menuPanel != null) {
                        menuPanel.setVisibility(View.INVISIBLE);
                    }
                    // Added straight to the container at a fixed 80 dp height, bypassing
                    // addSubView and its wrap-content height.
                    subMenuContainer.addView(photoMenu, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(context, 80f)));
                }
            }
        });
        // The tapped view is stored first, so the editor's onFinish updates or removes that same
        // banner.
        resizeLayout.getSnapContent().setListener(new BannerTextDragLayout.DragListener() {
            @Override
            public void onTextTapped(EmojiTextView view) {
                selectedTextView = view;
                showBannerEditor(selectedTextView.getText(), view.getBackgroundColor());
            }
        });
    }

    @Override
    protected void computeLayoutSize() {
        // The heights 56 and 80 are subtracted always, plus 50 more when the ad banner shows,
        // before the dp-to-px conversion. For example, a height of 640 with the banner gives 454.
        final int yOffset = adBannerVisible ? 50 : 0;
        int iWidth = screenWidth;
        int iHeight = screenHeight - 56 - 80;
        iHeight = iHeight - yOffset;

        // screenWidth and screenHeight are passed through dpToPx here, so they are handled as dp.
        // With a width of 360 and a density of 3, maxWidth becomes 1080.
        maxWidth = DimensUtils.dpToPx(this, iWidth);
        maxHeight = DimensUtils.dpToPx(this, iHeight);
        maxRatio = (float)maxWidth / maxHeight;

        // 设置默认大小
        currentRatio = maxRatio;
        // The frame starts square. With a 1080 by 1362 box, maxRatio is about 0.79 and 1 is
        // larger, so the frame is 1080 wide and (int)(1080 + 0.5) = 1080 high.
        applyRatio(AspectRatio.R1_1);
    }

    /**
     * Used at open and again for each filter choice, so a filter always starts from the source at
     * sourceUri bounded by maxImageSize.
     */
    protected Bitmap loadSourceBitmap() {
        return BitmapLoader.load(context, sourceUri, maxImageSize);
    }

    /**
     * Rebuilds the background: frees the old one, picks the source, derives the blurred or mosaic
     * copy, frees a loaded source that is no longer needed, and hands the result to the background
     * layer with the blur flag and full alpha.
     */
    protected void refreshImage() {
        // The old background goes first because it is about to be replaced; the photo is skipped,
        // since with blur 0 and the Self source the two are the same object and recycling it would
        // break the shown photo.
        if (blurredBitmap != photoBitmap) {
            BitmapRecycler.recycle(blurredBitmap);
            blurredBitmap = null;
        }
        // Chooses the background source. Image needs selectedImage to be set, and Uri loads
        // pickedUri with a max size of 800. Normal and Bw have no branch below, so for them
        // blurredBitmap is null, or still the photo if it was the photo.
        Bitmap bitmap = null;
        if (bitmapSource == BitmapSource.Self) {
            bitmap = photoBitmap;
        }
        if (bitmapSource == BitmapSource.Uri) {
            bitmap = BitmapLoader.load(context, pickedUri, 800);
        }
        if (bitmapSource == BitmapSource.Image) {
            bitmap = ImageLoader.load(context, selectedImage.getPath());
        }

        // 模糊时
        if (effectType == EffectType.Blur || effectType == EffectType.BlurOverlap) {
            if (blurProgress == 0) {
                blurredBitmap = bitmap;
            } else {
                // An invalid source skips this, leaving blurredBitmap as it was after the reset
                // above.
                if (BitmapUtils.isValid(bitmap)) {
                    blurredBitmap = BlurProcessor.blur(BitmapResizer.resize(bitmap, 400, 400), (int) (55 * (blurProgress / 100f)), true);
                }
            }
        }

        // 马赛克
        if (effectType == EffectType.Moscai) {
            if (mosaicProgress == 0) {
                blurredBitmap = bitmap;
            } else {
                if (BitmapUtils.isValid(bitmap)) {
                    blurredBitmap = BitmapResizer.resize(bitmap, 40, 40);
                }
            }
        }

        // A loaded source that became neither the background nor the photo is freed here: with the
        // Uri source and blur 30 the picked image is only the blur's input and is recycled, while
        // at blur 0 it is kept as the background.
        if (blurredBitmap != bitmap && bitmap != photoBitmap) {
            BitmapRecycler.recycle(bitmap);
        }
        if (effectType == EffectType.Blur || effectType == EffectType.BlurOverlap) {
            backgroundLayer.setImage(blurredBitmap, true);
            // BlurOverlap differs from Blur only by this overlap call with 1.
            if (effectType == EffectType.BlurOverlap) {
                backgroundLayer.setImageOverlap(1);
            }
        } else {
            backgroundLayer.setImage(blurredBitmap, false);
        }
        // Full alpha undoes the 0 set by the colour menu, so a rebuilt image background shows
        // again over the colour.
        backgroundLayer.setImageAlpha(255);
    }

    // 菜单面板尚未创建时由子类创建
    protected abstract void initMenuPanel();

    /**
     * Runs when the ADJUST item is chosen, through onAdjustClick.
     */
    protected abstract void  showAdjust();

    /**
     * Called from the export callback after exportUri holds the saved image's Uri.
     */
    protected abstract void onExported();

    /**
     * A menu already in the container is left as it is. Otherwise any current child is cleared
     * through closeSubMenu, which also sets the panel visible, and the new menu is added full
     * width with wrap-content height.
     */
    protected void addSubView(View menu) {
        if (subMenuContainer.indexOfChild(menu) == -1) {
            if (subMenuContainer.getChildCount() > 0) {
                closeSubMenu();
            }
            subMenuContainer.addView(menu, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fits the frame to the content box: a ratio wider than maxRatio fills the width, otherwise
     * the height, rounding the other side. In a 1000 by 1500 box (maxRatio about 0.667), ratio 2
     * gives 1000 by (int)(500 + 0.5) = 500, and ratio 0.5 gives (int)(750 + 0.5) = 750 by 1500.
     */
    protected void applyRatio(AspectRatio ratio) {
        ratioMode = ratio;
        currentRatio = AspectRatioUtils.getRatio(ratio);
        // RORI uses the photo's own shape in place of the value getRatio returns for it.
        if (ratioMode == AspectRatio.RORI) {
            currentRatio = imageRatio;
        }
        // The cast needs resizeLayout's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)resizeLayout.getLayoutParams();
        if (currentRatio > maxRatio) {
            params.width = maxWidth;
            params.height = (int)(maxWidth / currentRatio + 0.5);
        } else {
            params.width = (int)(maxHeight * currentRatio + 0.5);
            params.height = maxHeight;
        }
        resizeLayout.setLayoutParams(params);
    }

    /**
     * Empties the sub menu container, releases and nulls the menus rebuilt per opening, detaches
     * the full-screen crop and mirror layouts, closes the text editor and makes the main panel
     * visible. Reused menus such as colour or blur are only detached here, so they keep their
     * settings.
     */
    protected void closeSubMenu() {
        subMenuContainer.removeAllViews();
        if (photoMenu != null) {
            photoMenu.release();
            photoMenu = null;
        }
        if (imageMenu != null) {
            imageMenu.release();
            imageMenu = null;
        }
        if (filterMenu != null) {
            filterMenu.release();
            filterMenu = null;
        }
        if (layerMenu != null) {
            layerMenu = null;
        }
        if (cropLayout != null) {
            fullscreenContainer.removeView(cropLayout);
            cropLayout.release();
            cropLayout = null;
        }
        if (mirrorLayout != null) {
            fullscreenContainer.removeView(mirrorLayout);
            mirrorLayout.release();
            mirrorLayout = null;
        }
        // Closing the text editor here means opening any other tool also ends text editing.
        if (textController != null) {
            textController.close();
        }
        if (frameMenu != null) {
            frameMenu.release();
            frameMenu = null;
        }
        if (menuPanel != null) {
            menuPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh touch menu on every call, reaching the cell through resizeLayout each time
     * rather than holding one; it is added through addSubView.
     */
    protected void showTransformMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        photoMenu = new TouchMenuView(context);
        photoMenu.setListener(new TouchMenuView.TouchMenuListener() {
            @Override
            public void onBack() {
                closeSubMenu();
            }

            @Override
            public void onZoomIn() {
                resizeLayout.getPhotoCell().zoomPhotoIn();
            }

            @Override
            public void onZoomOut() {
                resizeLayout.getPhotoCell().zoomPhotoOut();
            }

            @Override
            public void onRotate(int rotate) {
                resizeLayout.getPhotoCell().setPhotoRotate(rotate);
            }

            @Override
            public void onFlip(int flip) {
                resizeLayout.getPhotoCell().setPhotoFlip(flip);
            }

            @Override
            public void onMove(int direction) {
                resizeLayout.getPhotoCell().setPhotoMove(direction);
            }

            @Override
            public void onAlign(int anchor) {
                resizeLayout.getPhotoCell().setPhotoGravity(anchor);
            }

            @Override
            public void onScaleTypeChanged(ImageFitMode fit) {
                resizeLayout.getPhotoCell().setPhotoFit(fit);
            }
        });
        addSubView(photoMenu);
    }

    /**
     * Only the outer padding is offered. Outer progress shrinks the grid from scale 1 at 0 down to
     * 0.7 at 100; 50 gives 1 - 0.5 * 0.3 = 0.85.
     */
    protected void showPaddingMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (paddingMenu == null) {
            paddingMenu = new PaddingMenu(context);
            paddingMenu.setPaddingJustOuter(true);
            paddingMenu.setListener(new PaddingMenu.PaddingMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onOuterProgress(int progress) {
                    resizeLayout.setGridScale(1 - (progress / 100f) * 0.3f);
                }

                @Override
                public void onInnerProgress(int progress) {

                }
            });
        }
        addSubView(paddingMenu);
    }

    /**
     * After a new ratio resizes the frame, the photo view is refreshed so the photo is redrawn for
     * the new frame size.
     */
    protected void showRatioMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (ratioMenu == null) {
            ratioMenu = new RatioMenu(context);
            ratioMenu.setListener(new RatioMenu.Listener() {
                @Override
                public void onBackClicked() {
                    closeSubMenu();
                }

                @Override
                public void onRatioSelected(AspectRatio ratio) {
                    applyRatio(ratio);
                    resizeLayout.getPhotoCell().photoView.refresh();
                }
            });
        }
        addSubView(ratioMenu);
    }

    /**
     * From the photo's own shape it switches to 1:1 and keeps the photo's placement; from any
     * other ratio it switches to the photo's own shape, resets the placement and closes the sub
     * menu.
     */
    protected void toggleSquare() {
        if (ratioMode == AspectRatio.RORI) {
            applyRatio(AspectRatio.R1_1);
        } else {
            applyRatio(AspectRatio.RORI);
            resizeLayout.getPhotoCell().resetPhotoMatrix();
            closeSubMenu();
        }
    }

    /**
     * A chosen colour is set and the image alpha dropped to 0, so the plain colour replaces the
     * image background until refreshImage raises the alpha to 255 again.
     */
    protected void showColorMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (colorMenu == null) {
            colorMenu = new ColorMenu(context);
            colorMenu.setListener(new ColorMenu.ColorMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onColorSelected(int color) {
                    backgroundLayer.setColor(color);
                    backgroundLayer.setImageAlpha(0);
                }
            });
        }
        addSubView(colorMenu);
    }

    /**
     * Straw mode stays on until a successful activity result, the back key or another menu item
     * clears it.
     */
    protected void startColorStraw() {
        resizeLayout.setStrawable(true);
        resizeLayout.invalidate();
    }

    /**
     * A chosen item switches the source to Image and rebuilds the background with the current
     * effect, so a blur stays a blur on the new image.
     */
    protected void showImageMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (imageMenu == null) {
            imageMenu = new ImageMenu(context);
            imageMenu.setListener(new ImageMenu.ImageMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onItemSelected(ImageItem item) {
                    bitmapSource = BitmapSource.Image;
                    selectedImage = item;
                    refreshImage();
                }
            });
        }
        addSubView(imageMenu);
    }

    /**
     * The slider is seeded with blurProgress only when the menu is first built. Opening the menu
     * forces Blur and rebuilds at once, so after a mosaic the blur returns at its stored strength.
     */
    protected void showBlurMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (blurMenu ==null) {
            blurMenu = new BlurMenu(context);
            blurMenu.setProgress(blurProgress);
            blurMenu.setListener(new BlurMenu.BlurMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onProgress(int progress) {
                    effectType = EffectType.Blur;
                    blurProgress = progress;
                    refreshImage();
                }
            });
        }
        addSubView(blurMenu);
        effectType = EffectType.Blur;
        refreshImage();
    }

    /**
     * Has no sub menu; it keeps the current source and switches only the effect.
     */
    protected void applyMosaic() {
        effectType = EffectType.Moscai;
        refreshImage();
    }

    /**
     * Each chosen leak recycles the previous leak bitmap, loads the new one from its path and
     * gives it to the background layer; choosing none clears the layer's leak after recycling.
     */
    protected void showLeakMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (leakMenu == null) {
            leakMenu = new LeakMenu(context);
            leakMenu.setListener(new LeakMenu.Listener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onLeakSelected(LeakInfo info) {
                    BitmapRecycler.recycle(leakBitmap);
                    leakBitmap = ImageLoader.load(context, info.getPath());
                    backgroundLayer.setLeak(leakBitmap);
                }

                @Override
                public void onOk() {
                    closeSubMenu();
                }

                @Override
                public void onNoLeakSelected() {
                    BitmapRecycler.recycle(leakBitmap);
                    backgroundLayer.setLeak(null);
                }
            });
        }
        addSubView(leakMenu);
    }

    /**
     * Each chosen pattern recycles the previous pattern bitmap, loads the new one from its path
     * and gives it to the background layer.
     */
    protected void showPatternMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (patternMenu == null) {
            patternMenu = new PatternMenu(context);
            patternMenu.setListener(new PatternMenu.Listener() {
                @Override
                public void onBackClicked() {
                    closeSubMenu();
                }

                @Override
                public void onPatternSelected(PatternImage image) {
                    BitmapRecycler.recycle(patternBitmap);
                    patternBitmap = ImageLoader.load(context, image.getPath());
                    backgroundLayer.setPattern(patternBitmap);
                }
            });
        }
        addSubView(patternMenu);
    }

    /**
     * Progress maps to a shadow radius of progress / 100 * 20, so 50 gives 10.
     */
    protected void showShadowMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (shadowMenu == null) {
            shadowMenu = new ShadowMenu(context);
            shadowMenu.setListener(new ShadowMenu.ShadowMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onProgress(int progress) {
                    resizeLayout.getPhotoCell().setShadowRadius(progress / 100f * 20);
                }
            });
        }
        addSubView(shadowMenu);
    }

    /**
     * Progress maps to a fade radius of progress / 100 * 50, so 50 gives 25.
     */
    protected void showFadeMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (fadeMenu == null) {
            fadeMenu = new FadeMenu(context);
            fadeMenu.setListener(new FadeMenu.FadeMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onProgress(int progress) {
                    resizeLayout.getPhotoCell().setFadeRadius(progress / 100f * 50);
                }
            });
        }
        addSubView(fadeMenu);
    }

    /**
     * Other menus are closed first, then a full-screen crop layout is built over the current
     * photo; setImage comes before init.
     */
    protected void showCrop() {
        closeSubMenu();
        cropLayout = new CropLayout(context);
        cropLayout.setImage(photoBitmap);
        cropLayout.init();
        cropLayout.setListener(new CropLayout.CropListener() {
            @Override
            public void onCancel() {
                closeSubMenu();
            }

            @Override
            public void onCrop(Bitmap bitmap) {
                // An invalid result just closes. Otherwise the cropped bitmap replaces the old
                // photo, which is freed unless it is also the background (blur 0). Only imageRatio
                // changes here, so a later RORI ratio uses the cropped shape.
                if (BitmapUtils.isInvalid(bitmap)) {
                    closeSubMenu();
                } else {
                    if (blurredBitmap != photoBitmap) {
                        BitmapRecycler.recycle(photoBitmap);
                    }
                    photoBitmap = bitmap;
                    resizeLayout.getPhotoCell().setImageBitmap(photoBitmap);
                    imageRatio = (float) photoBitmap.getWidth() / photoBitmap.getHeight();
                    closeSubMenu();
                }
            }
        });
        // Added at full size over the editor; cancel, a crop result or the back key removes it
        // again through closeSubMenu.
        fullscreenContainer.addView(cropLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Works like crop, except that an applied mirror also updates layoutRatio and pushes it into
     * resizeLayout along with imageRatio.
     */
    protected void showMirror() {
        closeSubMenu();
        mirrorLayout = new MirrorLayout(context);
        mirrorLayout.setImage(photoBitmap);
        mirrorLayout.init();
        mirrorLayout.setListener(new MirrorLayout.MirrorLayoutListener() {
            @Override
            public void onCancel() {
                closeSubMenu();
            }

            @Override
            public void onApply(Bitmap bitmap) {
                if (BitmapUtils.isInvalid(bitmap)) {
                    closeSubMenu();
                } else {
                    if (blurredBitmap != photoBitmap) {
                        BitmapRecycler.recycle(photoBitmap);
                    }
                    photoBitmap = bitmap;
                    resizeLayout.getPhotoCell().setImageBitmap(photoBitmap);
                    imageRatio = (float) photoBitmap.getWidth() / photoBitmap.getHeight();
                    layoutRatio = imageRatio;
                    resizeLayout.setImageRatio(layoutRatio);
                    closeSubMenu();
                }
            }
        });
        fullscreenContainer.addView(mirrorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Flips the flag and passes 2 to the cell when it turns on and 0 when it turns off.
     */
    protected void toggleOverlap() {
        overlapEnabled = !overlapEnabled;
        if (overlapEnabled) {
            resizeLayout.getPhotoCell().setImageBitmapOverlap(2);
        } else {
            resizeLayout.getPhotoCell().setImageBitmapOverlap(0);
        }
    }

    /**
     * The menu previews filters on the thumbnail with 58-wide icons; it is released on close, so
     * each opening builds it again from the thumbnail.
     */
    protected void showFilterMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (filterMenu == null) {
            filterMenu = new FilterMenu(context);
            filterMenu.setSrcImage(thumbnailBitmap);
            filterMenu.setIconWidth(58);
            filterMenu.setListener(new FilterMenu.Listener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onFilterSelected(FilterType type) {
                    // The filter always starts from a fresh load of the original source, turned
                    // upright as at open, not from the current photoBitmap, so the photo becomes
                    // the filtered original. The old photo is freed only once the result replaces
                    // it, and not while it is also the background (blur 0).
                    if (sourceUri != null) {
                        // The fresh source is loaded and oriented before the loading indicator is
                        // shown; when no sourceUri is set the choice does nothing.
                        final Bitmap sourceBitmap = BitmapOrientation.correct(loadSourceBitmap());
                        showLoading();
                        FilterApplier.apply(context, sourceBitmap, type, new FilterCallback() {
                            @Override
                            public void onFiltered(Bitmap bitmap) {
                                // The reloaded source is only the filter's input, so it is
                                // recycled once the filtered result arrives.
                                BitmapRecycler.recycle(sourceBitmap);
                                hideLoading();
                                if (blurredBitmap != photoBitmap) {
                                    BitmapRecycler.recycle(photoBitmap);
                                }
                                photoBitmap = bitmap;
                                resizeLayout.getPhotoCell().setImageBitmapKeep(photoBitmap);
                            }
                        });
                    }
                }

                @Override
                public void onOk() {
                    closeSubMenu();
                }
            });
        }
        addSubView(filterMenu);
    }

    /**
     * Hands the ADJUST item to the subclass's showAdjust.
     */
    protected void onAdjustClick() {
        showAdjust();
    }

    /**
     * Request code 4 is read back in onActivityResult, where the chosen sticker file is loaded and
     * added.
     */
    protected void pickSticker() {
        closeSubMenu();
        startActivityForResult(new Intent(context, StickerPickActivity.class), 4);
    }

    /**
     * Builds a new tag editor each time, full size in textContainer, and calls init only after it
     * is attached. On finish its text is rendered to a bitmap and added as a sticker; the editor
     * is removed only when that bitmap is non-null, so a null result leaves it open.
     */
    protected void showTagEditor() {
        tagEditor = new GiddyEditorView(context);
        tagEditor.setListener(new SoftKeyboardEditor.KeyboardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onFinish() {
                if (tagEditor != null) {
                    Bitmap bitmap = tagEditor.getText();
                    if (bitmap != null) {
                        resizeLayout.addBitmapSticker(bitmap);
                        if (tagEditor != null) {
                            textContainer.removeView(tagEditor);
                            tagEditor.release();
                            tagEditor = null;
                        }
                    }
                }
            }

            @Override
            public void onHide() {
            }
        });
        textContainer.addView(tagEditor, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tagEditor.init();
        tagEditor.show();
    }

    /**
     * textController is used without a null check, so this needs a photo to have loaded in
     * initData.
     */
    protected void showTextEditor() {
        closeSubMenu();
        textController.open();
    }

    /**
     * A chosen frame style goes straight to resizeLayout; the menu is released on close, so each
     * opening builds it again with 78-wide icons.
     */
    protected void showFrameMenu() {
        if (menuPanel != null) {
            menuPanel.setVisibility(View.INVISIBLE);
        }
        if (frameMenu == null) {
            frameMenu = new FrameMenu(context);
            frameMenu.setIconWidth(78);
            frameMenu.setListener(new FrameMenu.FrameMenuListener() {
                @Override
                public void onBack() {
                    closeSubMenu();
                }

                @Override
                public void onFrameSelected(FrameStyle style) {
                    resizeLayout.setFrame(style);
                }
            });
        }
        addSubView(frameMenu);
    }

    /**
     * Reuses the base activity's gallery listener with a null view; results for REQUEST_GALLERY
     * and REQUEST_CAMERA are turned into stickers in onActivityResult.
     */
    protected void addPhoto() {
        (new BaseActivity.GalleryClickListener()).onClick(null);
    }

    /**
     * A null initialText starts a new banner and closes other menus first; otherwise it edits
     * selectedTextView. On finish, non-empty text adds a new banner or updates the selected one
     * with the editor's colour, empty text removes the selected banner, and a null text while
     * editing also removes it. The editor is then detached and released.
     */
    protected void showBannerEditor(final CharSequence initialText) {
        if (initialText == null) {
            closeSubMenu();
        }
        bannerEditor = new BannerEditor(context);
        bannerEditor.setText(initialText);
        bannerEditor.init();
        bannerEditor.setListener(new SoftKeyboardEditor.KeyboardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onFinish() {
                if (bannerEditor != null) {
                    Editable text = bannerEditor.getText();
                    if (text == null && initialText != null) {
                        if (selectedTextView != null) {
                            resizeLayout.removeTextView(selectedTextView);
                        }
                        selectedTextView = null;
                    } else {
                        if (text.length() != 0) {
                            if (initialText == null) {
                                selectedTextView = resizeLayout.addEditableText(text);
                                selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                            } else {
                                if (selectedTextView != null) {
                                    selectedTextView.setText(text);
                                    selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                                }
                            }
                        } else {
                            if (selectedTextView != null) {
                                resizeLayout.removeTextView(selectedTextView);
                            }
                            selectedTextView = null;
                        }
                    }
                    if (bannerEditor != null) {
                        textContainer.removeView(bannerEditor);
                        bannerEditor.release();
                        bannerEditor = null;
                    }
                }
            }

            @Override
            public void onHide() {
            }
        });
        textContainer.addView(bannerEditor, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bannerEditor.show();
    }

    /**
     * Same flow as the one-argument version, used for a tapped banner so the editor opens with
     * that banner's colour.
     */
    protected void showBannerEditor(final CharSequence initialText, int color) {
        if (initialText == null) {
            closeSubMenu();
        }
        bannerEditor = new BannerEditor(context);
        bannerEditor.setText(initialText);
        bannerEditor.init();
        // The colour is set after init, so the tapped banner's colour is what the editor shows.
        bannerEditor.setBackgroundColor(color);
        bannerEditor.setListener(new SoftKeyboardEditor.KeyboardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onFinish() {
                if (bannerEditor != null) {
                    Editable text = bannerEditor.getText();
                    if (text == null && initialText != null) {
                        if (selectedTextView != null) {
                            resizeLayout.removeTextView(selectedTextView);
                        }
                        selectedTextView = null;
                    } else {
                        if (text.length() != 0) {
                            if (initialText == null) {
                                selectedTextView = resizeLayout.addEditableText(text);
                                selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                            } else {
                                if (selectedTextView != null) {
                                    selectedTextView.setText(text);
                                    selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                                }
                            }
                        } else {
                            if (selectedTextView != null) {
                                resizeLayout.removeTextView(selectedTextView);
                            }
                            selectedTextView = null;
                        }
                    }
                    if (bannerEditor != null) {
                        textContainer.removeView(bannerEditor);
                        bannerEditor.release();
                        bannerEditor = null;
                    }
                }
            }

            @Override
            public void onHide() {
            }
        });
        textContainer.addView(bannerEditor, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bannerEditor.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            resizeLayout.setStrawable(false);
            switch (requestCode) {
                // Request 16 sets the background image: a data Uri is used directly, and a bitmap
                // in the data extra is saved as a JPEG at quality 100 to CAMERA_FILE and
                // referenced by its file Uri. A failed save or empty extras shows a warning and
                // breaks before the source changes. A null intent skips both paths, leaving
                // pickedUri null while the source still switches to Uri.
                case 16:
                    pickedUri = null;
                    if (intent != null) {
                        if (intent.getData() != null) {
                            pickedUri = intent.getData();
                        } else {
                            if (intent.getExtras() != null) {
                                try {
                                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                                    File sysCam = SDCard.getFile(context.getPackageName(), CAMERA_FILE);
                                    try (FileOutputStream fos = new FileOutputStream(sysCam)) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    }
                                    pickedUri = Uri.fromFile(sysCam);
                                    bitmap.recycle();
                                } catch (Exception e) {
                                    toast.setText(R.string.warning_no_sdmemory);
                                    toast.show();
                                    break;
                                }
                            } else {
                                toast.setText(R.string.warning_no_image);
                                toast.show();
                                break;
                            }
                        }
                    }
                    bitmapSource = BitmapSource.Uri;
                    refreshImage();
                    break;
                // Request 32 takes the background from the image already written to CAMERA_FILE.
                case 32:
                    pickedUri = SDCard.getUri(context.getPackageName(), CAMERA_FILE);
                    bitmapSource = BitmapSource.Uri;
                    refreshImage();
                    break;
                // Reads an image the same way as request 16, but places it as a sticker loaded
                // with a long side of 150 instead of changing the background.
                case REQUEST_GALLERY:
                    if (intent != null) {
                        if (intent.getData() != null) {
                            uri = intent.getData();
                        } else {
                            if (intent.getExtras() != null) {
                                try {
                                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                                    File sysCam = SDCard.getFile(context.getPackageName(), CAMERA_FILE);
                                    try (FileOutputStream fos = new FileOutputStream(sysCam)) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    }
                                    uri = Uri.fromFile(sysCam);
                                    bitmap.recycle();
                                } catch (Exception e) {
                                    toast.setText(R.string.warning_no_sdmemory);
                                    toast.show();
                                    break;
                                }
                            } else {
                                toast.setText(R.string.warning_no_image);
                                toast.show();
                                break;
                            }
                        }
                    }
                    Bitmap bitmap = BitmapLoader.load(context, uri, 150);
                    resizeLayout.addBitmapSticker(bitmap);
                    break;
                case REQUEST_CAMERA:
                    uri = SDCard.getUri(context.getPackageName(), CAMERA_FILE);
                    // This reuses the bitmap variable declared in the REQUEST_GALLERY case; all
                    // cases of a switch share one scope, and it is assigned here before use.
                    bitmap = BitmapLoader.load(context, uri, 150);
                    resizeLayout.addBitmapSticker(bitmap);
                    break;
                // The sticker file name comes from the sticker extra; any failure while loading or
                // adding only hides the loading indicator.
                case 4:
                    if (intent != null) {
                        if (intent.getExtras() != null) {
                            try {
                                String stickerFileName = (String) intent.getExtras().get("sticker");
                                showLoading();
                                bitmap = ImageLoader.load(context, stickerFileName);
                                resizeLayout.addBitmapSticker(bitmap);
                                closeSubMenu();
                                hideLoading();
                            } catch (Exception e) {
                                hideLoading();
                            }
                        }
                    }
                    break;
                case 3:
                    // Takes ownership of the bitmap in BitmapHolder: the old photo is recycled unless
                    // it is also the background (blur 0), and the holder is nulled so onResume will
                    // not recycle the new photo. Control then falls into default, which only breaks.
                    if (BitmapHolder.bitmap != null && BitmapHolder.bitmap != photoBitmap) {
                        if (blurredBitmap != photoBitmap) {
                            BitmapRecycler.recycle(photoBitmap);
                        }
                        photoBitmap = BitmapHolder.bitmap;
                        resizeLayout.getPhotoCell().setImageBitmapKeep(photoBitmap);
                        BitmapHolder.bitmap = null;
                    }
                default:
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open sub menu or full-screen layout,
        // and only leaves the screen when none is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resizeLayout.setStrawable(false);
            if (subMenuContainer.getChildCount() > 0 || fullscreenContainer.getChildCount() > 0) {
                closeSubMenu();
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData();
                } else {
                    toast.setText(R.string.warning_no_readwritepermission);
                    toast.show();
                    finish();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (textController != null) {
            textController.resume();
        }
        if (menuPanel == null) {
            initMenuPanel();
        }
        if (BitmapHolder.bitmap != null && BitmapHolder.bitmap != photoBitmap) {
            BitmapRecycler.recycle(BitmapHolder.bitmap);
            BitmapHolder.bitmap = null;
        }
    }

    // event listener
    private class ExportClickListener implements View.OnClickListener {

        /**
         * The exporting flag stops repeated taps from starting a second export. The bitmap's long
         * side is maxImageSize: with 800, ratio 1.5 gives 800 by (int)533.3 = 533, ratio 0.5 gives
         * 400 by 800, and ratio 1 takes the second branch for 800 by 800. The canvas is scaled by
         * width over layout width on both axes, so a 1080-wide frame drawn into 800 scales by
         * about 0.741. Stickers are deselected before the draw, and the callback is set before
         * startExport so the Uri reaches onExported.
         */
        @Override
        public void onClick(final View v) {
            if (!exporting) {
                exporting = true;
                showLoading();
                BitmapRecycler.recycle(exportBitmap);
                if (currentRatio > 1) {
                    exportBitmap = Bitmap.createBitmap(maxImageSize, (int)(maxImageSize / currentRatio), Bitmap.Config.ARGB_8888);
                } else {
                    exportBitmap = Bitmap.createBitmap((int)(maxImageSize * currentRatio), maxImageSize, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(exportBitmap);
                canvas.save();
                canvas.scale((float)canvas.getWidth() / resizeLayout.getWidth(), (float)canvas.getWidth() / resizeLayout.getWidth());
                resizeLayout.deselectStickers();
                resizeLayout.draw(canvas);
                exportCallback = new BaseActivity.ResultCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        exportUri = uri;
                        onExported();
                    }
                };
                startExport();
            }
        }
    }

    /**
     * Maps each menu item to its action. Every item except COLOR_STRAW turns straw mode off first;
     * the checks are separate, and a single item matches at most one of them.
     */
    public class MenuItemClickListener implements ResizeMenuView.ResizeMenuListener {

        @Override
        public void onMenuItemSelected(MenuType item) {
            if (item != MenuType.COLOR_STRAW) {
                resizeLayout.setStrawable(false);
            }
            if (item == MenuType.RATIO) {
                showRatioMenu();
            }
            if (item == MenuType.COLOR) {
                showColorMenu();
            }
            if (item == MenuType.BLUR) {
                showBlurMenu();
            }
            if (item == MenuType.MOSAIC) {
                applyMosaic();
            }
            if (item == MenuType.LAYER_IMAGE) {
                showImageMenu();
            }
            if (item == MenuType.SHADOW) {
                showShadowMenu();
            }
            if (item == MenuType.FADE) {
                showFadeMenu();
            }
            if (item == MenuType.STICKER) {
                pickSticker();
            }
            if (item == MenuType.FILTER) {
                showFilterMenu();
            }
            if (item == MenuType.ADJUST) {
                onAdjustClick();
            }
            if (item == MenuType.LEAK) {
                showLeakMenu();
            }
            if (item == MenuType.TAG) {
                showTagEditor();
            }
            if (item == MenuType.TEXT) {
                showTextEditor();
            }
            if (item == MenuType.PADDING) {
                showPaddingMenu();
            }
            if (item == MenuType.SNAP) {
                showBannerEditor(null);
            }
            if (item == MenuType.CROP) {
                showCrop();
            }
            if (item == MenuType.MIRROR) {
                showMirror();
            }
            if (item == MenuType.TRANSFORM) {
                showTransformMenu();
            }
            if (item == MenuType.SQUARE) {
                toggleSquare();
            }
            if (item == MenuType.FRAME) {
                showFrameMenu();
            }
            if (item == MenuType.COLOR_STRAW) {
                startColorStraw();
            }
            if (item == MenuType.ADDPHOTO) {
                addPhoto();
            }
            if (item == MenuType.PATTERN) {
                showPatternMenu();
            }
            if (item == MenuType.OVERLAP) {
                toggleOverlap();
            }
        }
    }
}
