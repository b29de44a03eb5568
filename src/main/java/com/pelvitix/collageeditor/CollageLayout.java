/*
 * Hosts the collage editor screen and inflates layout_collage, whose child views are looked up in
 * initViews: a white background layer, the photo grid, a text-banner layer, a sticker canvas and a
 * frame view. Most public methods delegate straight to one of those children, so they rely on
 * initViews having run. onLayout populates the grid the first time the bounds change and reapplies
 * the stored padding to it. The sticker canvas callback keeps currentSticker pointing at the
 * latest selected or added sticker. addSticker scales each new bitmap to fit the view and drops it
 * at a random position.
 */
package com.pelvitix.collageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.collage.cell.BackgroundLayer;
import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.collage.grid.PhotoGridLayout;
import com.pelvitix.sticker.callback.StickerCallback;
import com.pelvitix.sticker.model.StickerItem;
import com.pelvitix.sticker.view.StickerCanvasView;
import com.pelvitix.text.editor.banner.BannerTextDragLayout;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.refresh.Refreshable;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.redrawview.frame.FrameView;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

import java.util.List;
import java.util.Random;

/**
 * 拼图
 */
public class CollageLayout extends BaseLayout2 implements Refreshable {

    /**
     * Set from the bounds on each changed layout and passed to every new StickerItem; it is 0
     * before the first layout.
     */
    private int layoutWidth = 0;
    // 当前正在操作的贴纸
    private StickerItem currentSticker;
    private boolean photoScroll = false;
    /**
     * Remembered so that onLayout can give the same padding to cells created after setPadding was
     * called.
     */
    private int padding = 0;

    //窗口底色
    private BackgroundLayer background;
    //九宫格布局控件
    private PhotoGridLayout photoGrid;
    //贴图画布层
    private StickerCanvasView stickerCanvas;
    //边框
    private FrameView frameView;
    // Snapchat文字
    private BannerTextDragLayout snapContent;

    public CollageLayout(Context context) {
        super(context);
    }

    public CollageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView createSnapText(Editable editable) {
       return snapContent.addText(editable);
    }

    @Override
    protected void initViews() {
        background = (BackgroundLayer) findViewById(R.id.collage_view_background);
        background.setColor(Color.WHITE);
        photoGrid = (PhotoGridLayout) findViewById(R.id.collage_view_photogrid);
        snapContent = (BannerTextDragLayout)findViewById(R.id.collage_snapchatstyle);
        stickerCanvas = (StickerCanvasView) findViewById(R.id.collage_view_sticker);
        stickerCanvas.init();
        stickerCanvas.initState();
        frameView = (FrameView)findViewById(R.id.collage_view_frame);
    }

    /**
     * Invalid bitmaps are ignored; otherwise the sticker is scaled, with its aspect ratio kept, to
     * at most five sixths of the view in each dimension and then placed at a random offset.
     */
    public void addSticker(Bitmap resource) {
        if(!BitmapUtils.isInvalid(resource)){
            // 每次添加贴纸都新建StickerItem
            final StickerItem stickerItem = new StickerItem(layoutWidth);
            stickerItem.setBitmap(resource);
            Matrix rotatingMatrix = new Matrix();
            Matrix movingMatrix = new Matrix();
            Matrix flippingMatrix = new Matrix();

            int layoutW = getWidth();
            int layoutH = getHeight();
            float imageW = resource.getWidth();
            float imageH = resource.getHeight();
            float originalW = imageW;
            float originalH = imageH;
            // A zero dimension would make the proportion undefined, so scaling is skipped and the
            // bitmap keeps its own size.
            if ((originalW != 0) && (originalH != 0)) {
                float proportion = originalW / originalH;
                // The width shrinks in 6-pixel steps: with layoutW 600 the limit is 500, so an
                // 800x400 bitmap reaches width 500 and gets height 250 from proportion 2. The
                // height then passes its own check and the width is recomputed from it.
                while (imageW > (layoutW - (layoutW / 6.0F))) {
                    imageW = imageW - 6;
                }
                imageH = (int) (imageW / proportion);
                while (imageH > (layoutH - (layoutH / 6.0F))) {
                    imageH = imageH - 6;
                }
                imageW = (proportion) * (imageH);
            }

            // This is the free space left of a centred sticker; the random translation below falls
            // in [0, 2*centerX), so with layoutW 600 and imageW 500 the x offset is 0 to 99.
            float centerX = (layoutW - imageW) / 2;
            if (centerX < 0) {
                // Only happens when the sticker is still wider than the view.
                centerX = DimensUtils.dpToPx(context, 5.0F);
            }

            float centerY = (layoutH - imageH) / 2;
            if (centerY < 0) {
                // Only happens when the sticker is still taller than the view.
                centerY = layoutH / 2;
            }

            // One factor serves both axes because the aspect ratio was kept, for example 500/800 =
            // 0.625.
            float scale = imageW / originalW;
            movingMatrix.setScale(scale, scale);
            Random random = new Random();
            movingMatrix.postTranslate(random.nextInt((int) centerX * 2), random.nextInt((int) centerY * 2));
            stickerCanvas.addSticker(stickerItem, rotatingMatrix, movingMatrix, flippingMatrix);
            // Tracked so that onNothingSelected can deselect the newest sticker.
            currentSticker = stickerItem;
            stickerCanvas.invalidate();
        }
    }

    public void removeSnapText(TextView snapchatView) {
        snapContent.removeText(snapchatView);
    }

    public void applyGridTemplate(com.pelvitix.collage.layout.CollageLayout template) {
        photoGrid.applyGrid(template);
    }

    public void setPhotos(List<Uri> photos, com.pelvitix.collage.layout.CollageLayout template) {
        // Photos are loaded first and the template set second, with null as the second argument to
        // loadPhotos.
        photoGrid.loadPhotos(photos, null);
        photoGrid.setGrid(template);
    }

    @Override
    protected void initListeners() {
        stickerCanvas.setStickerCallBack(new StickerCallback() {

            @Override
            public void onNothingSelected() {
                // Clears the canvas selection, then deselects the last tracked sticker, which may
                // be null if none was added or selected.
                stickerCanvas.cancelSelection();
                if(currentSticker != null) {
                    currentSticker.deselect();
                }
            }

            @Override
            public void onStickerSelected(StickerItem sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerChanged(StickerItem sticker) {

            }

            @Override
            public void onCanvasTouched() {

            }

            @Override
            public void onCanvasReleased() {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void release() {
        // Guards against release being called before initViews has looked up the grid.
        if (photoGrid != null) {
            photoGrid.refresh();
        }
    }

    public void deselectStickers() {
        stickerCanvas.deselectAll();
    }

    public BackgroundLayer getBackgroundView(){
        return background;
    }

    @Override
    protected int getContentID() {
        return R.layout.layout_collage;
    }

    public List<PhotoCell> getPhotoCells() {
        return photoGrid.cells;
    }

    public PhotoGridLayout getPhotoGridLayout() {
        return photoGrid;
    }

    public List<Bitmap> getPhotos() {
        return photoGrid.getPhotos();
    }

    public BannerTextDragLayout getSnapContent() {
        return snapContent;
    }

    public int getSnapCount(){
        return snapContent.getSnapCount();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds change; population happens once unless the grid was rebuilt or
        // its last pass failed.
        if (changed) {
            layoutWidth = r - l;

            if (!photoGrid.isPopulated()) {
                photoGrid.populateCells();
            }

            // Reapplied on every changed layout because cells created by populateCells start
            // without the padding.
            photoGrid.setPadding(padding);
        }
    }

    public void setFrame(FrameStyle frameStyle){
        frameView.setFrame(frameStyle);
    }

    /**
     * Sizes the grid relative to this view's current size, with truncation: a scale of 0.9 on
     * 1000x800 gives 900x720.
     */
    public void setGridScale(float scale) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photoGrid.getLayoutParams();
        params.width = (int)(this.getWidth()*scale);
        params.height = (int)(this.getHeight()*scale);

        photoGrid.setLayoutParams(params);
    }

    public void setPadding(int padding) {
        this.padding = padding;

        // Only cells that already exist receive the padding now; onLayout applies it to later
        // cells.
        photoGrid.setPadding(padding);
    }

    /**
     * Only cells that exist now get the fit mode.
     */
    public void setPhotoFit(ImageFitMode fit) {
        for (PhotoCell cell : photoGrid.cells) {
            cell.setPhotoFit(fit);
        }
    }

    public void setPhotoMaxSize(int maxSize) {
        photoGrid.setPhotoMaxSize(maxSize);
    }

    public void setPhotoScroll(boolean scroll) {
        photoScroll = !photoScroll;

        // Passes the given flag to every cell that exists now.
        for (PhotoCell cell : photoGrid.cells) {
            cell.setPhotoScroll(scroll);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setStickersVisibility(int visibility){
        stickerCanvas.setVisibility(visibility);
    }
}
