/*
 * Checks the filter classes directly on small solid bitmaps: each adjust filter is set from a
 * slider position through AdjustValues, applied, and the centre pixel of the 9×9 result is
 * compared with the input. The first test checks that the sliders' start positions leave a mid
 * tone unchanged and that a strong setting moves pixels the way each filter's name says. The
 * second covers the blend filters made by FilterApplier, every listed preset, the callback form of
 * apply, and the GPUImageView preview drawing its image through a filter.
 */
package com.pelvitix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pelvitix.filter.base.ImageFilter;
import com.pelvitix.filter.config.types.BlendMode;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.model.type.FilterTypes;
import com.pelvitix.filter.shader.adjust.ContrastFilter;
import com.pelvitix.filter.shader.adjust.FadeFilter;
import com.pelvitix.filter.shader.adjust.SaturationFilter;
import com.pelvitix.filter.shader.adjust.color.HueFilter;
import com.pelvitix.filter.shader.adjust.color.WarmthTintFilter;
import com.pelvitix.filter.shader.adjust.light.BrightnessFilter;
import com.pelvitix.filter.shader.adjust.light.ExposureFilter;
import com.pelvitix.filter.shader.adjust.light.GammaFilter;
import com.pelvitix.filter.shader.adjust.light.HighlightShadowFilter;
import com.pelvitix.filter.shader.adjust.sharpen.SharpenFilter;
import com.pelvitix.filter.shader.vignette.VignetteFilter;
import com.pelvitix.filter.view.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterEngineTest {
    /**
     * DARK and BRIGHT give headroom for lightening and for darkening, MID for both, and RED a
     * clear hue for the hue and saturation checks.
     */
    private static final int DARK = Color.rgb(25, 30, 35), MID = Color.rgb(120, 100, 80),
            BRIGHT = Color.rgb(230, 225, 220), RED = Color.rgb(200, 40, 40);

    /**
     * At 9×9, (4,4) is the exact centre, away from the border the vignette darkens.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Each call filters a freshly made bitmap, so one check's output never feeds the next.
     */
    private static int px(ImageFilter f, int color) {
        return f.apply(solid(color)).getPixel(4, 4);
    }

    private static int sum(int c) {
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    @Test
    public void eachSliderChangesPixelsAsNamedAndStartsNeutral() {
        BrightnessFilter brightness = new BrightnessFilter();
        ContrastFilter contrast = new ContrastFilter();
        ExposureFilter exposure = new ExposureFilter();
        GammaFilter gamma = new GammaFilter();
        SaturationFilter saturation = new SaturationFilter();
        WarmthTintFilter warmthTint = new WarmthTintFilter();
        FadeFilter fade = new FadeFilter();
        HueFilter hue = new HueFilter();
        HighlightShadowFilter hs = new HighlightShadowFilter();
        SharpenFilter sharpen = new SharpenFilter();
        VignetteFilter vignette = new VignetteFilter();
        // the sliders' start values (50, or the layout's 0) are neutral
        brightness.setBrightness(AdjustValues.toBrightness(50));
        contrast.setContrast(AdjustValues.toContrast(50));
        exposure.setExposure(AdjustValues.toExposure(50));
        gamma.setGamma(AdjustValues.toGamma(50));
        saturation.setSaturation(AdjustValues.toSaturation(50));
        warmthTint.setWarmth(AdjustValues.toWarmth(50));
        warmthTint.setTint(AdjustValues.toTint(50));
        fade.setFade(AdjustValues.toFade(0));
        hue.setHue(AdjustValues.toHue(0));
        hs.setHighlight(AdjustValues.toHighlight(0));
        hs.setShadow(AdjustValues.toShadow(0));
        sharpen.setSharpness(AdjustValues.toSharpness(0));
        vignette.setVignette(AdjustValues.toVignette(0));
        for (ImageFilter f : new ImageFilter[] {brightness, contrast, exposure, gamma, saturation,
                warmthTint, fade, hue, hs, sharpen, vignette, new ImageFilter()}) {
            // The base ImageFilter is a control that must pass colours through; the class name
            // labels a failure.
            assertEquals(f.getClass().getSimpleName(), MID, px(f, MID));
        }

        brightness.setBrightness(AdjustValues.toBrightness(90));
        // Over 150 added to the channel sum is more than 50 levels per channel on average.
        assertTrue(sum(px(brightness, MID)) > sum(MID) + 150);
        contrast.setContrast(AdjustValues.toContrast(100));
        // Full contrast pushes a bright colour further up and a dark one further down.
        assertTrue(sum(px(contrast, BRIGHT)) > sum(BRIGHT) && sum(px(contrast, DARK)) < sum(DARK));
        exposure.setExposure(AdjustValues.toExposure(75));
        assertTrue(sum(px(exposure, MID)) > sum(MID) + 150);
        gamma.setGamma(AdjustValues.toGamma(80));
        // At slider 80 gamma darkens the mid tone by more than 60 in the sum.
        assertTrue(sum(px(gamma, MID)) < sum(MID) - 60);
        fade.setFade(AdjustValues.toFade(80));
        // Fade lifts pure black, so its red rises above 40.
        assertTrue(Color.red(px(fade, Color.BLACK)) > 40);
        saturation.setSaturation(AdjustValues.toSaturation(0));
        int grey = px(saturation, RED);
        // Saturation 0 leaves equal channels on the red input.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        hue.setHue(AdjustValues.toHue(33));
        int turned = px(hue, RED);
        // Turning the hue takes red towards green.
        assertTrue(Color.green(turned) > Color.red(turned));
        warmthTint.setWarmth(AdjustValues.toWarmth(100));
        int warm = px(warmthTint, MID);
        // Warmth adds red and takes away blue.
        assertTrue(Color.red(warm) > Color.red(MID) && Color.blue(warm) < Color.blue(MID));
        warmthTint.setWarmth(0);
        warmthTint.setTint(AdjustValues.toTint(100));
        // Tint at 100 lowers green by more than 20 levels.
        assertTrue(Color.green(px(warmthTint, MID)) < Color.green(MID) - 20);
        hs.setHighlight(AdjustValues.toHighlight(100));
        // Highlights lift BRIGHT, or clip red at 255 where there is no headroom left.
        assertTrue(sum(px(hs, BRIGHT)) > sum(BRIGHT) + 20 || Color.red(px(hs, BRIGHT)) == 255);
        // Dark pixels stay within 10 of their sum while only highlights are raised.
        assertTrue(Math.abs(sum(px(hs, DARK)) - sum(DARK)) < 10);
        hs.setHighlight(0);
        hs.setShadow(AdjustValues.toShadow(100));
        // Shadows lift DARK by over 150 in the sum and leave BRIGHT nearly as it was.
        assertTrue(sum(px(hs, DARK)) > sum(DARK) + 150);
        assertTrue(Math.abs(sum(px(hs, BRIGHT)) - sum(BRIGHT)) < 10);

        // sharpen: a step edge gets steeper on both sides
        Bitmap step = solid(Color.rgb(60, 60, 60));
        // Columns 0 to 4 are 60 grey and 5 to 8 are 180, so the edge lies between x=4 and x=5.
        for (int y = 0; y < 9; y++) for (int x = 5; x < 9; x++) step.setPixel(x, y, Color.rgb(180, 180, 180));
        sharpen.setSharpness(AdjustValues.toSharpness(100));
        Bitmap sharp = sharpen.apply(step);
        // Sharpening overshoots, taking the dark side below 60 and the light side above 180.
        assertTrue(Color.red(sharp.getPixel(4, 4)) < 60 && Color.red(sharp.getPixel(5, 4)) > 180);
        // x=1 is far enough from the edge that it keeps exactly 60.
        assertEquals(Color.rgb(60, 60, 60), sharp.getPixel(1, 4));
        // vignette: corners darker, the centre kept
        vignette.setVignette(AdjustValues.toVignette(100));
        Bitmap v = vignette.apply(solid(BRIGHT));
        // The corner loses more than 150 from its channel sum.
        assertTrue(sum(v.getPixel(0, 0)) < sum(BRIGHT) - 150);
        // The centre pixel is left exactly as it was.
        assertEquals(BRIGHT, v.getPixel(4, 4));
    }

    @Test
    public void blendsAndPresetsChangeThePhoto() {
        Bitmap overlay = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.rgb(40, 40, 40));
        // A 3×3 transparent hole in the middle of a dark grey overlay.
        for (int y = 3; y < 6; y++) for (int x = 3; x < 6; x++) overlay.setPixel(x, y, Color.TRANSPARENT);
        ImageFilter screen = FilterApplier.createBlendFilter(null, BlendMode.SCREEN, overlay);
        ImageFilter hard = FilterApplier.createBlendFilter(null, BlendMode.HARDLIGHT, overlay);
        Bitmap big = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        big.eraseColor(MID);
        // The photo is 30×30 while the overlay is 9×9.
        Bitmap s = screen.apply(big), h = hard.apply(big);
        // Screen with dark grey lightens the photo, while hard light with dark grey darkens it by
        // over 100 in the sum.
        assertTrue(sum(s.getPixel(0, 0)) > sum(MID) + 30);
        assertTrue(sum(h.getPixel(0, 0)) < sum(MID) - 100);
        // the overlay is stretched: its transparent middle leaves the photo's centre as it was
        assertEquals(MID, h.getPixel(15, 15));

        for (FilterType type : FilterTypes.getFilters(RuntimeEnvironment.getApplication())) {
            // Every preset the app lists must change the mid tone; the type name labels a failure.
            assertNotEquals(type.name(), MID, px(FilterApplier.createFilter(null, type), MID));
        }
        // NOFILTER leaves the mid tone unchanged.
        assertEquals(MID, px(FilterApplier.createFilter(null, FilterType.NOFILTER), MID));
        // A one-slot array lets the lambda store the result; reading it straight after assumes the
        // callback ran before apply returned.
        final Bitmap[] out = new Bitmap[1];
        FilterApplier.apply(null, solid(RED), FilterType.MONO, b -> out[0] = b);
        // On a red input MONO makes red equal to blue.
        assertEquals(Color.red(out[0].getPixel(0, 0)), Color.blue(out[0].getPixel(0, 0)));

        // the preview view shows its image through its filter
        GPUImageView view = new GPUImageView(RuntimeEnvironment.getApplication());
        view.setImage(solid(RED));
        view.setFilter(FilterApplier.createFilter(null, FilterType.MONO));
        // Laid out at 9×9 so it can be drawn into the 9×9 bitmap.
        view.layout(0, 0, 9, 9);
        Bitmap shot = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        assertEquals(Color.red(shot.getPixel(4, 4)), Color.green(shot.getPixel(4, 4)));
    }
}
