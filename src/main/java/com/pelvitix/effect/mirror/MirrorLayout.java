/*
 * Hosts a square mirror editor in which two ScrollImageView panels show the same bitmap, one
 * flipped, splitting the square into left/right or top/bottom halves by the current MirrorStyle.
 * MirrorMenu reports style picks, and each pick re-runs updateMirrorLayout. A drag on any panel
 * moves the two panels with the mirrored axis negated, and a pinch scales all four panels
 * together. On confirm, the mirror content view is rendered into a 960 by 960 bitmap for the
 * MirrorLayoutListener; back reports a cancel.
 */
package com.pelvitix.effect.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvitix.effect.R;
import com.pelvitix.effect.mirror.menu.MirrorMenu;
import com.pelvitix.effect.mirror.menu.MirrorStyleItem.MirrorStyle;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.display.ScreenUtils;
import com.pelvitix.util.layout.BaseAdLayout;
import com.pelvitix.view.redrawview.image.ScrollImageView;
import com.pelvitix.view.redrawview.image.listener.ImageScrollListener;

public class MirrorLayout extends BaseAdLayout {
    private ScrollImageView firstImage;
    private ScrollImageView secondImage;
    private ScrollImageView thirdImage;
    private ScrollImageView fourthImage;
    private View mirrorContent;
    private MirrorMenu menu;

    /**
     * Starts as lorhm, matching the menu's initial selection of position 0, which
     * MirrorStyleAdapter loads as lorhm.
     */
    private MirrorStyle style = MirrorStyle.lorhm;
    private MirrorLayoutListener listener;

    public MirrorLayout(Context context) {
        super(context);
    }

    public MirrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected ViewGroup getAdLayout() {
        return (ViewGroup) findViewById(R.id.ad_content);
    }

    @Override
    protected int getContentID() {
        return R.layout.layout_effect_mirror;
    }

    @Override
    protected void initViews() {
        firstImage = (ScrollImageView) this.findViewById(R.id.image1_view);
        secondImage = (ScrollImageView) this.findViewById(R.id.image2_view);
        thirdImage = (ScrollImageView) this.findViewById(R.id.image3_view);
        fourthImage = (ScrollImageView) this.findViewById(R.id.image4_view);
        mirrorContent = this.findViewById(R.id.mirror_image_content);
        menu = (MirrorMenu) this.findViewById(R.id.mirror_menu);
    }

    @Override
    protected void initListeners() {
        // Each panel gets its own listener, but every listener moves the first and second panels
        // together, so a drag on either half drives both.
        firstImage.setListener(new MirrorScrollListener());
        secondImage.setListener(new MirrorScrollListener());
        thirdImage.setListener(new MirrorScrollListener());
        fourthImage.setListener(new MirrorScrollListener());
        menu.setListener(new MirrorMenu.MenuListener() {
            @Override
            public void onStyleSelected(MirrorStyle style) {
                setStyle(style);
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    // Renders what is currently on screen, so the result keeps the style, offsets
                    // and scale the user left in place.
                    listener.onApply(getMirroredBitmap());
                }
            }

            @Override
            public void onBack() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    protected void onLayoutReady() {
        adjustContentSize();
    }

    protected void adjustContentSize() {
        // The side is the screen width less 32 dp, converted to pixels, and the height copies the
        // width so the area is square; a 360 dp wide screen gives a 328 dp square.
        mirrorContent.getLayoutParams().width =  DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32);
        mirrorContent.getLayoutParams().height = mirrorContent.getLayoutParams().width;
    }

    /**
     * Clears every flip first, so switching from lhmro to tvmbo does not leave the first panel
     * flipped horizontally. Then exactly one of the two blocks below runs for each of the four
     * styles.
     */
    protected void updateMirrorLayout() {
        // Reset
        firstImage.setImageMirrorHorizintal(false);
        firstImage.setImageMirrorVertical(false);
        secondImage.setImageMirrorHorizintal(false);
        secondImage.setImageMirrorVertical(false);
        thirdImage.setImageMirrorHorizintal(false);
        thirdImage.setImageMirrorVertical(false);
        fourthImage.setImageMirrorHorizintal(false);
        fourthImage.setImageMirrorVertical(false);

        /* Horizontal */
        if (style == MirrorStyle.lorhm || style == MirrorStyle.lhmro) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstImage.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            // Each horizontal half is half the square side by integer division, so a 655 px side
            // gives 327 px halves.
            layoutParams.width = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32) / 2;
            layoutParams.height = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32);
            firstImage.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) secondImage.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.width = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32) / 2;
            layoutParams.height = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32);
            secondImage.setLayoutParams(layoutParams);

            // lorhm flips the right panel and lhmro the left one, so the unflipped image sits on
            // the left for lorhm and on the right for lhmro.
            if (style == MirrorStyle.lorhm) {
                secondImage.setImageMirrorHorizintal(true);
            } else {
                firstImage.setImageMirrorHorizintal(true);
            }
        }

        /* Vertical */
        if (style == MirrorStyle.tobvm || style == MirrorStyle.tvmbo) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstImage.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.width = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32);
            layoutParams.height = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32) / 2;
            firstImage.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) secondImage.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32);
            layoutParams.height = DimensUtils.dpToPx(context, ScreenUtils.getScreenWidthDp(context) - 32) / 2;
            secondImage.setLayoutParams(layoutParams);

            // tobvm flips the bottom panel and tvmbo the top one.
            if (style == MirrorStyle.tobvm) {
                secondImage.setImageMirrorVertical(true);
            } else {
                firstImage.setImageMirrorVertical(true);
            }
        }
    }

    public void setImage(Bitmap bitmap) {
        // Both halves get the same bitmap, which lets one act as the other's mirror; the layout is
        // then reapplied for the current style.
        firstImage.setImageBitmap(bitmap);
        secondImage.setImageBitmap(bitmap);

        updateMirrorLayout();
    }

    public void setStyle(MirrorStyle viewStyle) {
        this.style = viewStyle;
        updateMirrorLayout();
    }

    public Bitmap getMirroredBitmap() {
        // Output is always 960 by 960 pixels. The canvas is scaled from the content's laid-out
        // size, so a 656 px square gives a factor of about 1.463 per axis. The content's width and
        // height are divisors here, so it must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.scale(960.0f / mirrorContent.getWidth(), 960.0f / mirrorContent.getHeight());
        mirrorContent.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    public void setListener(MirrorLayoutListener listener) {
        this.listener = listener;
    }

    private class MirrorScrollListener implements ImageScrollListener {

        @Override
        public void onScroll(float deltaX, float deltaY) {
            // The panel flipped along the mirrored axis receives the negated delta on that axis.
            // Under lorhm, a drag of (10, 4) moves the first panel by (10, 4) and the second by
            // (-10, 4).
            if (style == MirrorStyle.lorhm) {
                firstImage.moveBy(deltaX, deltaY);
                secondImage.moveBy(-deltaX, deltaY);
            }
            if (style == MirrorStyle.lhmro) {
                firstImage.moveBy(-deltaX, deltaY);
                secondImage.moveBy(deltaX, deltaY);
            }
            if (style == MirrorStyle.tobvm) {
                firstImage.moveBy(deltaX, deltaY);
                secondImage.moveBy(deltaX, -deltaY);
            }
            if (style == MirrorStyle.tvmbo) {
                firstImage.moveBy(deltaX, -deltaY);
                secondImage.moveBy(deltaX, deltaY);
            }
        }

        @Override
        public void onScale(float scaleBy, PointF centerPoint) {
            // All four panels take the same factor and centre, whatever the style.
            firstImage.scaleBy(scaleBy, centerPoint);
            secondImage.scaleBy(scaleBy, centerPoint);
            thirdImage.scaleBy(scaleBy, centerPoint);
            fourthImage.scaleBy(scaleBy, centerPoint);
        }
    }

    /**
     * Gets the rendered 960 by 960 bitmap on confirm, or a cancel when the menu's back button is
     * pressed.
     */
    public interface MirrorLayoutListener {
        public void onApply(Bitmap bitmap);
        public void onCancel();
    }
}
