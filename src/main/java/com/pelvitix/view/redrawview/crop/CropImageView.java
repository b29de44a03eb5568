package com.pelvitix.view.redrawview.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop frame over it. The frame is kept in bitmap
 * pixels: a drag inside moves it, a drag at a corner resizes it about the opposite corner, keeping
 * the ratio (width/height) unless the ratio is free.
 */
public class CropImageView extends View {

    // Ratio values: 0 leaves the frame free, -1 takes the bitmap's own ratio.
    private static final float RATIO_FREE = 0;
    private static final float RATIO_ORIGINAL = -1;

    private Bitmap bitmap;
    private float ratio = RATIO_FREE;
    private final RectF crop = new RectF();

    private final float density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Bitmap-to-view placement.
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    // Touch: -1 none, 0 move, 1..4 the corner held (top-left, top-right, bottom-right, bottom-left).
    private int handle = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * Sets the bitmap with a free frame over all of it. outputX and outputY are unused: the
     * callers pass 0, 0, and the crop keeps its pixels as they are.
     */
    public void initImage(Bitmap bitmap, int outputX, int outputY) {
        this.bitmap = bitmap;
        ratio = RATIO_FREE;
        resetFrame();
    }

    /** Puts the largest centred frame of the ratio (width/height) over the bitmap. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        resetFrame();
    }

    private float frameRatio() {
        if (ratio == RATIO_ORIGINAL && bitmap != null) {
            return (float) bitmap.getWidth() / bitmap.getHeight();
        }
        return ratio > 0 ? ratio : RATIO_FREE;
    }

    private void resetFrame() {
        if (bitmap == null) {
            crop.setEmpty();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float r = frameRatio();
        float w = bw;
        float h = bh;
        if (r > 0) {
            if (bw / bh > r) {
                w = bh * r;
            } else {
                h = bw / r;
            }
        }
        crop.set((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
        invalidate();
    }

    /** The frame's part of the bitmap, or null without a bitmap. */
    public Bitmap getCropImage() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Rect r = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void updatePlacement() {
        float margin = 16 * density;
        float vw = getWidth() - 2 * margin;
        float vh = getHeight() - 2 * margin;
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        scale = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        updatePlacement();
        RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        RectF frame = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        // Shade outside the frame, then the frame and its corners.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, linePaint);
        float c = 6 * density;
        for (float[] p : corners(frame)) {
            canvas.drawRect(p[0] - c, p[1] - c, p[0] + c, p[1] + c, linePaint);
        }
    }

    private static float[][] corners(RectF r) {
        return new float[][]{{r.left, r.top}, {r.right, r.top}, {r.right, r.bottom}, {r.left, r.bottom}};
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        updatePlacement();
        // Touch point in bitmap pixels.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = -1;
                float reach = 24 * density / scale;
                float[][] corners = corners(crop);
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[i][0]) < reach && Math.abs(y - corners[i][1]) < reach) {
                        handle = i + 1;
                        break;
                    }
                }
                if (handle == -1 && crop.contains(x, y)) {
                    handle = 0;
                }
                lastX = x;
                lastY = y;
                return handle != -1;
            case MotionEvent.ACTION_MOVE:
                if (handle == 0) {
                    float dx = Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else if (handle > 0) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = -1;
                return true;
        }
        return true;
    }

    // Moves the held corner towards (x,y), the opposite corner staying put.
    private void resizeTo(float x, float y) {
        float[] anchor = corners(crop)[(handle + 1) % 4];
        float ax = anchor[0];
        float ay = anchor[1];
        boolean right = handle == 2 || handle == 3;
        boolean down = handle == 3 || handle == 4;
        float min = 32 * density / scale;
        float r = frameRatio();
        float w = Math.max(min, right ? x - ax : ax - x);
        float h = Math.max(min, down ? y - ay : ay - y);
        if (r > 0) {
            if (w / h > r) {
                w = h * r;
            } else {
                h = w / r;
            }
        }
        float maxW = right ? bitmap.getWidth() - ax : ax;
        float maxH = down ? bitmap.getHeight() - ay : ay;
        if (w > maxW) {
            w = maxW;
            if (r > 0) {
                h = w / r;
            }
        }
        if (h > maxH) {
            h = maxH;
            if (r > 0) {
                w = h * r;
            }
        }
        crop.set(right ? ax : ax - w, down ? ay : ay - h, right ? ax + w : ax, down ? ay + h : ay);
    }
}
