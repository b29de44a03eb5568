/*
 * Combines a background layer, a photo cell, a draggable text layer, a sticker canvas, a frame and
 * a color-straw marker from its layout into one editing surface, driven by a host through the
 * public setters. Stickers are added already scaled and placed at a random spot. currentSticker
 * tracks the last added or selected sticker so it can be deselected when a tap hits none.
 * captureBitmap renders the whole layout, and straw mode samples colors from such a snapshot to
 * recolor the background. Methods that read getWidth or getHeight need the layout to be measured
 * first.
 */
package com.pelvitix.resizeeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.collage.cell.BackgroundLayer;
import com.pelvitix.collage.cell.PhotoCell;
import com.pelvitix.sticker.callback.StickerCallback;
import com.pelvitix.sticker.model.StickerItem;
import com.pelvitix.sticker.view.StickerCanvasView;
import com.pelvitix.text.editor.banner.BannerTextDragLayout;
import com.pelvitix.util.bitmap.BitmapUtils;
import com.pelvitix.util.layout.BaseLayout2;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.view.color.listener.OnColorSelectedListener;
import com.pelvitix.view.color.straw.StrawController;
import com.pelvitix.view.color.straw.StrawPointView;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.view.redrawview.frame.FrameView;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;

import java.util.Random;

public class ResizeLayout extends BaseLayout2{

    private BackgroundLayer backgroundLayer;
    private PhotoCell photoCell;
    private BannerTextDragLayout snapLayer;
    private StickerCanvasView stickerView;
    private FrameView frameView;
    private StrawPointView strawPointView;

    private StickerItem currentSticker ;
    private StrawController strawController;
    /**
     * The last value passed to setStrawable, compared there to skip repeated calls.
     */
    private Boolean strawable = false;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView addEditableText(Editable editable) {
    	return snapLayer.addText(editable);
    }

    @Override
    protected void initViews() {
        backgroundLayer = (BackgroundLayer) findViewById(R.id.resizeeditor_backgroundlayer);
        photoCell = (PhotoCell) findViewById(R.id.resizeeditor_photocell);
        photoCell.setPhotoFit(ImageFitMode.FIT_CENTER_INSIDE);
        snapLayer = (BannerTextDragLayout) findViewById(R.id.resizeeditor_snapchatstyle);

        stickerView = (StickerCanvasView) findViewById(R.id.resizeeditor_view_sticker);
        stickerView.init();
        stickerView.initState();

        frameView = (FrameView) findViewById(R.id.resizeeditor_view_frame);
        strawPointView = (StrawPointView) findViewById(R.id.resizeeditor_view_strawpoint);
    }

    /**
     * Does nothing for a bitmap that BitmapUtils reports invalid. Sizing keeps the bitmap's aspect
     * ratio within 5/6 of the view in each direction. Example: for a 600x900 view and a 1000x500
     * bitmap, desW steps from 1000 down to 496 and desH becomes 248, which already fits under 750.
     * desW is then recomputed as 496, the scale is 0.496, tW is 52 and tH is 326.
     */
    public void addBitmapSticker(Bitmap bitmap) {
        if (!BitmapUtils.isInvalid(bitmap)) {
            StickerItem item = new StickerItem(getWidth());
            item.setBitmap(bitmap);

            Matrix baseMatrix = new Matrix();
            Matrix transformMatrix = new Matrix();
            Matrix extraMatrix = new Matrix();

            int w = getWidth();
            int h = getHeight();

            float srcW = bitmap.getWidth();
            float srcH = bitmap.getHeight();

            float desW = bitmap.getWidth();
            float desH = bitmap.getHeight();

            // shrink in 6px steps until the sticker fits within 5/6 of the view
            if (srcW != 0 && srcH != 0) {
                float ratio = srcW / srcH;
                while (desW > (w - w / 6.0f)) {
                    desW -= 6f;
                }
                desH = (int) (desW / ratio);
                while (desH > (h - h / 6.0f)) {
                    desH -= 6f;
                }
                // Width is recomputed from the final height, so any height shrink keeps the aspect
                // ratio.
                desW = desH * ratio;
            }

            float tW = ((w - desW) / 2.0f);
            if (tW < 0) {
                tW = DimensUtils.dpToPx(context, 5.0f);
            }
            float tH = (h - desH) / 2.0f;
            if (tH < 0) {
                tH = h / 2;
            }

            // One uniform scale is applied; the base and extra matrices stay identity.
            float scale = desW / srcW;

            transformMatrix.setScale(scale, scale);

            // The offset is drawn from [0, 2*tW) and [0, 2*tH), so the centered position sits in
            // the middle of the range; in the example, x falls in 0..103 and y in 0..651. nextInt
            // rejects a bound of zero, so tW and tH must truncate to at least 1, which needs a
            // measured layout.
            Random r = new Random();
            int x = r.nextInt((int) tW * 2);
            int y = r.nextInt((int) tH * 2);
            transformMatrix.postTranslate(x, y);
            stickerView.addSticker(item, baseMatrix, transformMatrix, extraMatrix);

            // The newly added sticker becomes the one deselected on the next tap that hits no
            // sticker.
            currentSticker = item;

            stickerView.invalidate();
        }
    }

    public void removeTextView(TextView textView) {
    	snapLayer.removeText(textView);
    }


    @Override
    protected void initListeners() {
        stickerView.setStickerCallBack(new StickerCallback() {

            @Override
            public void onCanvasTouched() {
            }

            @Override
            public void onStickerSelected(StickerItem sticker) {

                currentSticker = sticker;

            }

            @Override
            public void onCanvasReleased() {
            }

            @Override
            public void onStickerChanged(StickerItem sticker) {
            }

            // Clears the canvas selection and also the remembered sticker's own selected state.
            @Override
            public void onNothingSelected() {
                stickerView.cancelSelection();
                if (currentSticker != null) {
                    currentSticker.deselect();
                }
            }

        });
    }

    @Override
    protected void initData() {
        strawController = new StrawController(context, strawPointView);
        // While straw mode is on, photo touches are disabled so the photo does not take them. Each
        // picked color becomes the background color, with the background image alpha set to zero.
        strawController.setListeners(new StrawController.OnStrawStateListener() {
            @Override
            public void onStrawStateChanged(Boolean enabled) {
                photoCell.setPhotoTouchEnable(!enabled);
            }
        }, new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color, boolean done) {
                backgroundLayer.setColor(color);
                backgroundLayer.setImageAlpha(0);
            }
        });
    }

    public void deselectStickers() {
    	stickerView.deselectAll();
    }

    /**
     * Draws this layout and its child views into a new ARGB_8888 bitmap the size of the layout. A
     * zero width or height makes createBitmap throw.
     */
    public Bitmap captureBitmap() {
    	Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        draw(canvas);
        return  image;
    }

    public BackgroundLayer getBackgroundView() {
        return backgroundLayer;
    }

    @Override
    protected int getContentID() {
        return R.layout.layout_resize;
    }

    public PhotoCell getPhotoCell() {
        return photoCell;
    }

    public BannerTextDragLayout getSnapContent() {
        return snapLayer;
    }

    public int getSnapCount() {
        return snapLayer.getSnapCount();
    }

    public void setFrame(FrameStyle frameStyle) {
      frameView.setFrame(frameStyle);
    }

    /**
     * Sizes the photo cell as a fraction of this layout, e.g. 0.9 on a 1000x800 layout gives
     * 900x720. The photo cell's params must be FrameLayout params for the cast to succeed.
     */
    public void setGridScale(float scale) {
    	FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoCell.getLayoutParams();
    	lp.width = (int) (getWidth() * scale);
    	lp.height = (int) (getHeight() * scale);
        photoCell.setLayoutParams(lp);
    }

    public void setImageRatio(float ratio) {
    	photoCell.setImageRatio(ratio);
    }

    /**
     * Passing the current value again does nothing. Turning it on first snapshots the composed
     * layout, so colors are sampled from what is shown at that moment; the controller is then
     * enabled or disabled to match.
     */
    public void setStrawable(Boolean strawable) {
        if(this.strawable != strawable) {
          this.strawable = strawable;
          if(this.strawable){
              Bitmap current = captureBitmap();
              if(current != null) {
                  strawController.setBitmap(current);
              } else {
                  strawable = false;
              }
          }
          strawController.setEnabled(strawable);
        }
    }
}
