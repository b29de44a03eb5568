package com.pelvitix.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.util.bitmap.BitmapResizer;

/**
 * Shows its image through its filter, stretched over the view. The filter runs on the CPU over a
 * preview copy of the image no larger than PREVIEW_SIZE on its long side.
 */
public class GPUImageView extends View {

    private static final int PREVIEW_SIZE = 1024;

    private Bitmap image;
    private Bitmap preview;
    private Bitmap rendered;
    private ImageFilter filter = new ImageFilter();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destRect = new Rect();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageWithOutRender(bitmap);
        requestRender();
    }

    /** Takes the image; it shows at the next setFilter or requestRender. */
    public void setImageWithOutRender(Bitmap bitmap) {
        if (preview != null && preview != image) {
            preview.recycle();
        }
        preview = null;
        image = bitmap;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public ImageFilter getFilter() {
        return filter;
    }

    /** Runs the filter again, e.g. after its values changed. */
    public void requestRender() {
        Bitmap old = rendered;
        rendered = null;
        if (image != null && !image.isRecycled()) {
            if (preview == null) {
                preview = scaleDown(image);
            }
            rendered = filter != null ? filter.apply(preview) : preview;
        }
        if (old != null && old != preview && old != rendered) {
            old.recycle();
        }
        invalidate();
    }

    private static Bitmap scaleDown(Bitmap src) {
        if (Math.max(src.getWidth(), src.getHeight()) <= PREVIEW_SIZE) {
            return src;
        }
        return BitmapResizer.resize(src, PREVIEW_SIZE, PREVIEW_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rendered != null && !rendered.isRecycled()) {
            destRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(rendered, null, destRect, paint);
        }
    }
}
