/*
 * Hosts a photo collage editor: it reads photo URIs from the launching intent, lays them into a
 * CollageLayout using a template chosen for the photo count, and sizes that layout to fit the
 * screen at the chosen aspect ratio. Editing tools (grid, padding, ratio, colour, blur, mosaic,
 * layer image, leak, frame) share one sub-menu slot through showSubMenu and closeMenu, which hide
 * and restore the bottom menu around them. Text banners, tags and stickers sit in overlay views
 * above the collage. Saving draws the collage into a bitmap scaled to maxPhotoSize and hands it to
 * startExport. Subclasses supply initMenus and onSaveFinished.
 */
package com.pelvitix.collageeditor;

import android.annotation.TargetApi;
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
import com.pelvitix.collageeditor.menu.CollageMenu;
import com.pelvitix.effect.menu.leak.LeakInfo;
import com.pelvitix.effect.menu.leak.LeakMenu;
import com.pelvitix.menu.color.ColorMenu;
import com.pelvitix.menu.color2.SnapColorMenu;
import com.pelvitix.menu.effect.BlurMenu;
import com.pelvitix.menu.effect.PaddingMenu;
import com.pelvitix.menu.frame.FrameMenu;
import com.pelvitix.menu.grid.CollageTemplate;
import com.pelvitix.menu.grid.GridMenu;
import com.pelvitix.menu.image.ImageItem;
import com.pelvitix.menu.image.ImageMenu;
import com.pelvitix.menu.ratio.RatioMenu;
import com.pelvitix.menu.sticker.StickerPickActivity;
import com.pelvitix.menu.tool.MenuType;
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
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.bitmap.BitmapResizer;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.blur.BlurProcessor;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.image.asset.load.ImageLoader;
import com.pelvitix.util.ratio.AspectRatio;
import com.pelvitix.util.ratio.AspectRatioUtils;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply initMenus, which onResume calls while bottomMenu is still null, and
 * onSaveFinished, which runs once the export callback reports the saved URI.
 */
public abstract class BaseCollageActivity extends BaseActivity {

    protected FrameLayout textRoot;
    protected TextStickerView textStickerView;
    protected TextEditor textEditor;
    protected BannerEditor bannerEditor;
    protected GiddyEditorView tagEditor;
    protected TextView selectedTextView;

    /**
     * Templates built for the number of loaded photos; selectedGridIndex picks the one applied
     * first.
     */
    protected CollageTemplate gridFormatAdapter;
    protected FrameLayout mainContent;
    protected FrameLayout textContent;
    protected BackgroundLayer backgroundLayer;
    protected ViewGroup bottomMenu;
    protected FrameLayout subMenuContent;

    protected TouchMenuView photoEditMenu;
    protected GridMenu gridMenu;
    protected ColorMenu colorMenu;
    /**
     * The cell whose edit menu is open; tapping that same cell again while photoEditMenu exists is
     * ignored.
     */
    protected PhotoCell lastPhotoCell;
    protected ImageMenu layerImageMenu;
    protected LeakMenu leakMenu;
    protected SnapColorMenu sideMenu;
    protected RatioMenu ratioMenu;
    protected FrameMenu frameMenu;
    protected CollageLayout collageLayout;
    /**
     * Filled by parseIntent, then handed to the collage in initData.
     */
    private List<Uri> photoUris = new ArrayList<Uri>();
    private int selectedGridIndex = 0;
    protected PaddingMenu paddingMenu;
    protected BlurMenu blurMenu;
    /**
     * Last blur or mosaic strength, 0 to 100, reused when the blur menu is opened again.
     */
    protected int progress = 0;
    /**
     * RFREE here differs from the 1:1 set in computeLayoutSize, so the first setCanvasRatio call is
     * never skipped.
     */
    protected AspectRatio currentRatio = AspectRatio.RFREE;
    /**
     * Width divided by height of the collage canvas; the save step uses it to shape the exported
     * bitmap.
     */
    protected float currentAspect = 0;
    /**
     * Pixel box the collage must fit in, set by computeLayoutSize and used by setCanvasRatio.
     */
    protected int maxWidth;
    protected int maxHeight;
    /**
     * Width-to-height ratio of the maxWidth by maxHeight box, used to decide which side limits the
     * canvas.
     */
    protected float canvasAspect;
    /**
     * Background image shown behind the grid: either the first collage photo itself or a blurred
     * or resized copy derived from it or from a layer image.
     */
    protected Bitmap currentBitmap;
    protected Bitmap leakBitmap;
    /**
     * When set, blur and mosaic work on this item's image instead of the first photo.
     */
    protected ImageItem selectedLayerItem;
    /**
     * Longer side of the exported bitmap in pixels; initData replaces the default with the
     * application's limit.
     */
    protected int maxPhotoSize = 800;
    protected Uri savedUri = null;

    /**
     * Frees the collage, the three bitmaps this class creates and the text editor. bottomMenu is
     * cast to Refreshable, so any view a subclass stores there must implement it or the cast
     * throws.
     */
    @Override
    public void releaseResources() {

        if (collageLayout != null) {
            collageLayout.release();
        }

        BitmapRecycler.recycle(currentBitmap);
        BitmapRecycler.recycle(leakBitmap);
        BitmapRecycler.recycle(exportBitmap);

        if (textEditor != null) {
            textEditor.release();
        }
        if (bottomMenu != null)
            ((Refreshable) bottomMenu).release();
    }

    @Override
    protected void parseIntent() {
        // Reads the "uris" extra as strings. A missing or empty list only sets finishRequested and leaves
        // photoUris empty.
        ArrayList<String> tmpUris = getIntent().getStringArrayListExtra("uris");
        if (tmpUris != null && tmpUris.size() != 0) {
            for (int i = 0; i < tmpUris.size(); i++) {
                photoUris.add(Uri.parse(tmpUris.get(i)));
            }
        } else {
            finishRequested = true;
        }
    }

    /**
     * Empties the shared sub-menu slot. The photo-edit, layer-image and frame menus are released
     * and nulled so they are rebuilt next time, while the grid, colour, padding, ratio, blur and
     * leak menus are kept and reused. bottomMenu is used without a null check, so this must only
     * run once it is set.
     */
    protected void closeMenu() {
        subMenuContent.removeAllViews();

        if (photoEditMenu != null) {
            photoEditMenu.release();
            photoEditMenu = null;
        }
        if (layerImageMenu != null) {
            layerImageMenu.release();
            layerImageMenu = null;
        }
        if (sideMenu != null) {
            sideMenu = null;
        }
        if (textEditor != null) {
            textEditor.close();
        }
        if (frameMenu != null) {
            frameMenu.release();
            frameMenu = null;
        }
        // Brings back the bottom menu and the stickers that sub-menus may have hidden.
        bottomMenu.setVisibility(View.VISIBLE);
        collageLayout.setStickersVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage;
    }

    /**
     * Locates the collage, its background layer and the text overlay views; the background starts
     * white.
     */
    @Override
    protected void findViews() {
        mainContent = (FrameLayout) findViewById(R.id.collage_main_content);
        collageLayout = (CollageLayout) findViewById(R.id.collage_view);
        backgroundLayer = collageLayout.getBackgroundView();
        backgroundLayer.setColor(Color.WHITE);
        subMenuContent = (FrameLayout) findViewById(R.id.collage_menu_sub_content);

        textContent = (FrameLayout) findViewById(R.id.text_content);
        textRoot = (FrameLayout) findViewById(R.id.text_root);
        textStickerView = (TextStickerView) findViewById(R.id.show_text_view);
    }

    /**
     * Depends on the views located in findViews. It also runs again from
     * onRequestPermissionsResult when storage access is granted, which rebuilds the template set
     * and the text editor.
     */
    @Override
    protected void initData() {
        prepareActivity();
        initialized = true;

        maxPhotoSize = ((MoreApplication) getApplication()).getMaxImageSize();

        // The template set is sized to the photo count, and the template at selectedGridIndex (0)
        // is applied with the photos.
        gridFormatAdapter = new CollageTemplate(this, photoUris.size());
        collageLayout.setPhotos(photoUris, (com.pelvitix.collage.layout.CollageLayout) gridFormatAdapter.getItem(selectedGridIndex));
        // The editor's start spacing and background, once the photos are in.
        applyPadding();

        textEditor = new TextEditor(textRoot, textStickerView);
        StickerCanvasView stickerCanvasView = (StickerCanvasView) findViewById(R.id.collage_view_sticker);
        TextConfig.init(context);
        // Sticker canvas and sticker handler are linked both ways, so the canvas reports sticker
        // events to the handler, which draws through the canvas.
        textEditor.getStickerHandler().setStickerCanvasView(stickerCanvasView);
        stickerCanvasView.setStickerCallBack(textEditor.getStickerHandler());
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.collage_back).setOnClickListener(new BaseActivity.BackClickListener());
        findViewById(R.id.collage_next).setOnClickListener(new SaveClickListener());

        // Each tap on a cell builds a fresh edit menu whose listener captures that cell, so
        // rotate, fit, zoom, flip, move and align act only on the tapped cell.
        collageLayout.getPhotoGridLayout().setListener(new PhotoCell.OnCellClickListener() {
            @Override
            public void onCellClick(final PhotoCell cell) {
                // Rebuilds when another cell was tapped or the previous menu has been closed; a
                // repeat tap on the cell already being edited changes nothing.
                if (lastPhotoCell != cell || photoEditMenu == null) {
                    closeMenu();
                    lastPhotoCell = cell;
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
                        public void onScaleTypeChanged(ImageFitMode type) {
                            cell.setPhotoFit(type);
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
                        public void onMove(int direction) {
                            cell.setPhotoMove(direction);
                        }

                        @Override
                        public void onAlign(int direction) {
                            cell.setPhotoGravity(direction);
                        }
                    });
                    if (bottomMenu != null) bottomMenu.setVisibility(View.INVISIBLE);
                    showSubMenu(photoEditMenu);
                }
            }
        });

        // Tapping a banner text remembers its view so the editor's finish step updates or removes
        // that same view, and reopens the editor with its text and colour.
        collageLayout.getSnapContent().setListener(new BannerTextDragLayout.DragListener() {
            @Override
            public void onTextTapped(EmojiTextView textView) {
                selectedTextView = textView;
                showTextBannerWithColor(selectedTextView.getText(), textView.getBackgroundColor());
            }
        });
    }

    /**
     * Treats screen size as dp and converts to pixels. Example: 360 by 640 dp with no ad gives 360
     * by 504 dp; at density 2 that is 720 by 1008 px and canvasAspect of about 0.714.
     */
    @Override
    protected void computeLayoutSize() {
        // space taken by the top bar and the bottom menu
        int marginHeight = 56 + 80;

        int viewWidth = screenWidth;
        int viewHeight = screenHeight - marginHeight;
        if (adBannerVisible) {
            // Room for the 50 dp ad banner.
            viewHeight = viewHeight - 50;
        }

        maxWidth = DimensUtils.dpToPx(this, viewWidth);
        maxHeight = DimensUtils.dpToPx(this, viewHeight);

        canvasAspect = (float) maxWidth / (float) maxHeight;
        // Provisional value; the 1:1 call below replaces it, because currentRatio starts as RFREE.
        currentAspect = canvasAspect;

        setCanvasRatio(AspectRatio.R1_1);

    }

    protected abstract void initMenus();

    protected abstract void onSaveFinished();

    /**
     * The grid menu is built once and reused; each selected template is reapplied to the current
     * photos.
     */
    protected void showGridMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);
        if (gridMenu == null) {
            gridMenu = new GridMenu(context);
            gridMenu.setTemplates(gridFormatAdapter);
            gridMenu.setIconWidth(80);
            gridMenu.setListener(new GridMenu.GridMenuListener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onItemSelected(com.pelvitix.collage.layout.CollageLayout template) {
                    collageLayout.applyGridTemplate(template);
                }
            });
        }
        showSubMenu(gridMenu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the sticker picker
                case 4: {
                    if (data != null && data.getExtras() != null) {
                        try {
                            String name = (String) data.getExtras().get("sticker");

                            showLoading();

                            Bitmap bitmap = ImageLoader.load(context, name);

                            collageLayout.addSticker(bitmap);

                            closeMenu();

                            hideLoading();

                        } catch (Exception e) {
                            hideLoading();
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (subMenuContent.getChildCount() > 0 || textContent.getChildCount() > 0) {
                closeMenu();
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // storage permission request
            case REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initData();
                } else {
                    toast.setText(R.string.warning_no_readwritepermission);
                    toast.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        textEditor.resume();

        if (bottomMenu == null) {
            initMenus();
        }
    }

    /**
     * Scroll and free modes differ only in the photo-scroll flag passed to the collage.
     */
    protected void enableScrollMode() {
        collageLayout.setPhotoScroll(true);
    }

    protected void enableFreeMode() {
        collageLayout.setPhotoScroll(false);
    }

    /**
     * Empty hook called by initData after the photos are set; subclasses may override it to give
     * the start spacing.
     */
    protected void applyPadding() {
    }

    /**
     * The padding menu is created once and reused. Its progress values run 0 to 100 and are mapped
     * onto the collage here.
     */
    protected void showPaddingMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);
        if (paddingMenu == null) {
            paddingMenu = new PaddingMenu(context);
            paddingMenu.setListener(new PaddingMenu.PaddingMenuListener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onOuterProgress(int progress) {
                    // Outer progress shrinks the grid from scale 1.0 down to 0.7; for example 50
                    // gives 1 - 0.5 * 0.3 = 0.85.
                    collageLayout.setGridScale(1.0f - progress / 100.0f * 0.3f);
                }

                @Override
                public void onInnerProgress(int progress) {
                    // Inner progress becomes 0 to 50 px of spacing; for example 50 gives 25.
                    collageLayout.setPadding((int) (progress / 100.0f * 50));
                }
            });
        }
        showSubMenu(paddingMenu);
    }

    protected void openStickerPicker() {
        closeMenu();

        // Request code 4 is the one onActivityResult treats as a sticker pick.
        startActivityForResult(new Intent(context, StickerPickActivity.class), 4);
    }

    /**
     * A null initialText means a new banner and closes open menus first; otherwise the editor
     * edits selectedTextView. A new BannerEditor is made per call and removed and released when
     * editing finishes.
     */
    protected void showTextBanner(final CharSequence initialText) {
        if (initialText == null) {
            closeMenu();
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
                    // If there is no text while an existing banner was being edited, that banner
                    // is deleted.
                    if (text == null && initialText != null) {
                        if (selectedTextView != null) {
                            collageLayout.removeSnapText(selectedTextView);
                        }
                        selectedTextView = null;
                    } else if (text.length() != 0) {
                        if (initialText == null) {
                            selectedTextView = collageLayout.createSnapText(text);
                            selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                        } else if (selectedTextView != null) {
                            selectedTextView.setText(text);
                            selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                        }
                    } else {
                        if (selectedTextView != null) {
                            collageLayout.removeSnapText(selectedTextView);
                        }
                        selectedTextView = null;
                    }

                    if (bannerEditor != null) {
                        textRoot.removeView(bannerEditor);
                        bannerEditor.release();
                        bannerEditor = null;
                    }
                }
            }

            @Override
            public void onHide() {
            }
        });
        textRoot.addView(bannerEditor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bannerEditor.show();
    }

    /**
     * Same flow as showTextBanner, except the editor starts with the given background colour, so a
     * tapped banner opens showing its current colour.
     */
    protected void showTextBannerWithColor(final CharSequence initialText, int backgroundColor) {
        if (initialText == null) {
            closeMenu();
        }

        bannerEditor = new BannerEditor(context);
        bannerEditor.setText(initialText);
        bannerEditor.init();
        bannerEditor.setBackgroundColor(backgroundColor);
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
                            collageLayout.removeSnapText(selectedTextView);
                        }
                        selectedTextView = null;
                    } else if (text.length() != 0) {
                        if (initialText == null) {
                            selectedTextView = collageLayout.createSnapText(text);
                            selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                        } else if (selectedTextView != null) {
                            selectedTextView.setText(text);
                            selectedTextView.setBackgroundColor(bannerEditor.getBackgroundColor());
                        }
                    } else {
                        if (selectedTextView != null) {
                            collageLayout.removeSnapText(selectedTextView);
                        }
                        selectedTextView = null;
                    }
                    if (bannerEditor != null) {
                        textRoot.removeView(bannerEditor);
                        bannerEditor.release();
                        bannerEditor = null;
                    }
                }
            }

            @Override
            public void onHide() {
            }
        });
        textRoot.addView(bannerEditor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bannerEditor.show();
    }

    /**
     * The full text editor replaces any open sub-menu.
     */
    protected void showTextEditor() {
        closeMenu();
        textEditor.open();
    }

    /**
     * Mosaic clears the layer selection and sets a resized copy of the first photo as background
     * with the blur flag off; 30 is stored as progress.
     */
    protected void showMosaicMenu() {
        selectedLayerItem = null;
        updatePhotoEffect(30, false);
    }

    /**
     * The stored progress is applied straight away so the background matches the slider on every
     * open.
     */
    protected void showBlurMenu() {
        selectedLayerItem = null;
        if (bottomMenu != null)
            bottomMenu.setVisibility(View.INVISIBLE);
        if (blurMenu == null) {
            blurMenu = new BlurMenu(context);
            blurMenu.setProgress(progress);
            blurMenu.setListener(new BlurMenu.BlurMenuListener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onProgress(int progress) {
                    updatePhotoEffect(progress, true);
                }
            });
        }
        showSubMenu(blurMenu);
        updatePhotoEffect(progress, true);
    }

    /**
     * Records progress, then rebuilds the background bitmap. Nothing happens when the collage has
     * no photos.
     */
    protected void updatePhotoEffect(int progress, boolean blur) {
        this.progress = progress;
        if (collageLayout.getPhotos() != null && collageLayout.getPhotos().size() != 0) {
            // The previous background is recycled unless it is the first photo itself, which the
            // collage still uses.
            if (currentBitmap != collageLayout.getPhotos().get(0)) {
                BitmapRecycler.recycle(currentBitmap);
            }

            if (selectedLayerItem == null) {
                // Progress 0 shows the source unchanged; otherwise the blur flag chooses between a
                // blurred copy and a resized copy.
                if (progress == 0) {
                    currentBitmap = collageLayout.getPhotos().get(0);
                } else {
                    if (BitmapUtils.isValid(collageLayout.getPhotos().get(0))) {
                        if (blur) {
                            currentBitmap = blurBitmap(collageLayout.getPhotos().get(0), progress);
                        } else {
                            currentBitmap = shrinkBitmap(collageLayout.getPhotos().get(0), progress);
                        }
                    }
                }
            } else {
                // A layer image is reloaded from its path on every call, so each progress change
                // starts from a fresh bitmap.
                Bitmap layerBitmap = ImageLoader.load(context, selectedLayerItem.getPath());
                if (progress == 0) {
                    currentBitmap = layerBitmap;
                } else {
                    if (blur) {
                        currentBitmap = blurBitmap(layerBitmap, progress);
                    } else {
                        currentBitmap = shrinkBitmap(layerBitmap, progress);
                    }
                }
            }
            if (blur) {
                backgroundLayer.setImage(currentBitmap, true);
            } else {
                backgroundLayer.setImage(currentBitmap, false);
            }
            // Full alpha makes the image cover the background colour again after the colour menu
            // set alpha to 0.
            backgroundLayer.setImageAlpha(255);
        }
    }

    /**
     * Resizes with 400 by 400 bounds before blurring, then maps progress to a radius from 0 to 55:
     * 100 gives 55, and 50 gives 27.5, truncated to 27.
     */
    protected Bitmap blurBitmap(Bitmap bitmap, int progress) {
        return BlurProcessor.blur(BitmapResizer.resize(bitmap, 400, 400), (int) (55f * ((progress / 100f))), true);
    }

    /**
     * The bitmap is resized with 40 by 40 bounds for any progress value; the background layer is
     * given this small copy with the blur flag off.
     */
    protected Bitmap shrinkBitmap(Bitmap bitmap, int progress) {
        return BitmapResizer.resize(bitmap, 40, 40);
    }

    /**
     * The leak menu is built once. Picking a leak recycles the previous leak bitmap before loading
     * the new one; choosing none recycles it and clears the layer.
     */
    protected void showLeakMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);
        if (leakMenu == null) {
            leakMenu = new LeakMenu(context);
            leakMenu.setListener(new LeakMenu.Listener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onLeakSelected(LeakInfo leak) {
                    BitmapRecycler.recycle(leakBitmap);
                    leakBitmap = ImageLoader.load(context, leak.getPath());
                    backgroundLayer.setLeak(leakBitmap);
                }

                @Override
                public void onOk() {
                    closeMenu();
                }

                @Override
                public void onNoLeakSelected() {
                    BitmapRecycler.recycle(leakBitmap);
                    backgroundLayer.setLeak(null);
                }
            });
        }
        showSubMenu(leakMenu);
    }

    /**
     * A new image menu is built on each open, since closeMenu releases it. Picking an item shows
     * that image unblurred as the background.
     */
    protected void showLayerImageMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);

        layerImageMenu = new ImageMenu(context);
        layerImageMenu.setListener(new ImageMenu.ImageMenuListener() {
            @Override
            public void onBack() {
                closeMenu();
            }

            @Override
            public void onItemSelected(ImageItem item) {
                selectedLayerItem = item;
                updatePhotoEffect(0, true);
            }
        });
        showSubMenu(layerImageMenu);
    }

    /**
     * When editing finishes, the tag editor's bitmap is added as a sticker and the editor is
     * removed. If it yields no bitmap, the editor stays on screen.
     */
    protected void showTagMenu() {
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
                        collageLayout.addSticker(bitmap);
                        if (tagEditor != null) {
                            textRoot.removeView(tagEditor);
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
        textRoot.addView(tagEditor, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tagEditor.show();
    }

    /**
     * A chosen colour shows through because the background image alpha drops to 0; blur, mosaic
     * and layer images set it back to 255.
     */
    protected void showColorMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);
        if (colorMenu == null) {
            colorMenu = new ColorMenu(context);
            colorMenu.setListener(new ColorMenu.ColorMenuListener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onColorSelected(int color) {
                    backgroundLayer.setColor(color);
                    backgroundLayer.setImageAlpha(0);
                }
            });
        }
        showSubMenu(colorMenu);
    }

    protected void showRatioMenu() {
        bottomMenu.setVisibility(View.INVISIBLE);
        if (ratioMenu == null) {
            ratioMenu = new RatioMenu(context);
            ratioMenu.setListener(new RatioMenu.Listener() {
                @Override
                public void onBackClicked() {
                    closeMenu();
                }

                // After the canvas changes shape, each cell's photo view is refreshed so the
                // photos refit their new cells.
                @Override
                public void onRatioSelected(AspectRatio ratio) {
                    setCanvasRatio(ratio);
                    for (PhotoCell photoCell : collageLayout.getPhotoCells()) {
                        photoCell.photoView.refresh();
                    }
                }
            });
        }
        showSubMenu(ratioMenu);
    }

    /**
     * RORI is ignored and re-choosing the current ratio does nothing. Otherwise the canvas is
     * fitted in the max box, with +0.5 rounding. Example with 720 by 1008 (about 0.714): aspect
     * 1.0 exceeds it, giving 720 by 720; aspect 0.5 gives 504 by 1008.
     */
    protected void setCanvasRatio(AspectRatio ratio) {
        if (ratio != AspectRatio.RORI && currentRatio != ratio) {
            currentRatio = ratio;
            currentAspect = AspectRatioUtils.getRatio(ratio);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageLayout.getLayoutParams();
            if (currentAspect > canvasAspect) {
                params.width = maxWidth;
                params.height = (int) (maxWidth / currentAspect + 0.5);
            } else {
                params.width = (int) (maxHeight * currentAspect + 0.5);
                params.height = maxHeight;
            }
            collageLayout.setLayoutParams(params);
        }
    }

    /**
     * The frame menu is reused while it exists; closeMenu releases it, so the next open builds a
     * new one.
     */
    protected void showFrameMenu() {
        if (bottomMenu != null) bottomMenu.setVisibility(View.INVISIBLE);

        if (frameMenu == null) {
            frameMenu = new FrameMenu(context);
            frameMenu.setIconWidth(78);
            frameMenu.setListener(new FrameMenu.FrameMenuListener() {
                @Override
                public void onBack() {
                    closeMenu();
                }

                @Override
                public void onFrameSelected(FrameStyle style) {
                    collageLayout.setFrame(style);
                }
            });
        }
        showSubMenu(frameMenu);
    }

    /**
     * Does nothing if the view is already shown. If another menu occupies the slot, closeMenu runs
     * first, releasing the menus it owns, so only one sub-menu is shown at a time.
     */
    protected void showSubMenu(View view) {
        if (subMenuContent.indexOfChild(view) == -1) {
            if (subMenuContent.getChildCount() > 0) {
                closeMenu();
            }

            subMenuContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Routes each bottom-menu choice to the matching action; menu types not checked here do
     * nothing.
     */
    public class MenuSelectionListener implements CollageMenu.OnMenuSelectedListener {
        @Override
        public void onMenuSelected(MenuType type) {
            if (type == MenuType.GRID) {
                showGridMenu();
            }
            if (type == MenuType.SCROLL) {
                enableScrollMode();
            }
            if (type == MenuType.FREE) {
                enableFreeMode();
            }
            if (type == MenuType.PADDING) {
                showPaddingMenu();
            }
            if (type == MenuType.RATIO) {
                showRatioMenu();
            }
            if (type == MenuType.COLOR) {
                showColorMenu();
            }
            if (type == MenuType.BLUR) {
                showBlurMenu();
            }
            if (type == MenuType.MOSAIC) {
                showMosaicMenu();
            }
            if (type == MenuType.LAYER_IMAGE) {
                showLayerImageMenu();
            }
            if (type == MenuType.STICKER) {
                openStickerPicker();
            }
            if (type == MenuType.LEAK) {
                showLeakMenu();
            }
            if (type == MenuType.TAG) {
                showTagMenu();
            }
            if (type == MenuType.TEXT) {
                showTextEditor();
            }
            if (type == MenuType.SNAP) {
                showTextBanner(null);
            }
            if (type == MenuType.FRAME) {
                showFrameMenu();
            }
        }
    }

    /**
     * The exporting flag stops a second tap from starting another export while one is underway.
     */
    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!exporting) {
                exporting = true;
                showLoading();

                // render the collage at the output size keeping the current aspect ratio
                if (currentAspect > 1) {
                    // Landscape keeps maxPhotoSize as width: 800 at aspect 1.5 gives 800 by 533.
                    // Otherwise height is maxPhotoSize: aspect 0.75 gives 600 by 800, and 1.0
                    // gives 800 by 800.
                    exportBitmap = Bitmap.createBitmap(maxPhotoSize, (int) (maxPhotoSize / currentAspect), Bitmap.Config.ARGB_8888);
                } else {
                    exportBitmap = Bitmap.createBitmap((int) (maxPhotoSize * currentAspect), maxPhotoSize, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(exportBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.save();
                // Scales view coordinates onto the bitmap so the collage, laid out at screen size,
                // fills the export exactly.
                canvas.scale(canvas.getWidth() / (float) collageLayout.getWidth(), canvas.getHeight() / (float) collageLayout.getHeight());
                // The sticker selection is cleared before drawing, so the saved image shows the
                // stickers without their selection frame.
                collageLayout.deselectStickers();
                collageLayout.draw(canvas);
                canvas.restore();

                // The callback is set before startExport so the URI it reports can be stored and
                // handed to onSaveFinished.
                exportCallback = new BaseActivity.ResultCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        savedUri = uri;
                        onSaveFinished();
                    }
                };
                startExport();
            }

        }
    }

}
