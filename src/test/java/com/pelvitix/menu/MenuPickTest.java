package com.pelvitix.menu;

import static com.pelvitix.viewgroup.scroll.adapter.HorizontalListTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.pelvitix.menu.color.ColorMenu;
import com.pelvitix.menu.effect.BlurMenu;
import com.pelvitix.menu.effect.PaddingMenu;
import com.pelvitix.menu.frame.FrameMenu;
import com.pelvitix.menu.image.ImageItem;
import com.pelvitix.menu.image.ImageMenu;
import com.pelvitix.menu.pattern.PatternImage;
import com.pelvitix.menu.pattern.PatternMenu;
import com.pelvitix.view.redrawview.frame.style.AssetFrameStyle;
import com.pelvitix.view.redrawview.frame.style.FrameStyle;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuPickTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<Object>();

    private void pick(View menu, int listId, int position) {
        layOut(menu);
        ListAdapterView list = (ListAdapterView) menu.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void assetListMenusHandTheirPickedAssetToTheListener() {
        ImageMenu image = new ImageMenu(activity);
        image.setListener(new ImageMenu.ImageMenuListener() {
            public void onItemSelected(ImageItem item) { got.add(item.getPath()); }
            public void onBack() { got.add("back"); }
        });
        pick(image, R.id.image_menu_list, 1);
        image.findViewById(R.id.image_menu_back).performClick();

        FrameMenu frame = new FrameMenu(activity);
        frame.setIconWidth(78);
        frame.setListener(new FrameMenu.FrameMenuListener() {
            public void onBack() { }
            public void onFrameSelected(FrameStyle style) { got.add(((AssetFrameStyle) style).path); }
        });
        pick(frame, R.id.frame_menu_list, 2);

        PatternMenu pattern = new PatternMenu(activity);
        pattern.setListener(new PatternMenu.Listener() {
            public void onPatternSelected(PatternImage p) { got.add(p.getPath()); }
            public void onBackClicked() { }
        });
        pick(pattern, R.id.pattern_menu_list, 16);

        assertEquals("[layer/image/blue.dat, back, layer/frame/gold.dat, layer/pattern/paisley.png]",
                got.toString());
        assertEquals(17, ((ListAdapterView) pattern.findViewById(R.id.pattern_menu_list)).getChildCount());
    }

    @Test
    public void slidersAndColoursReportTheirValues() {
        BlurMenu blur = new BlurMenu(activity);
        blur.setProgress(30);
        blur.setListener(new BlurMenu.BlurMenuListener() {
            public void onBack() { }
            public void onProgress(int p) { got.add("blur" + p); }
        });
        SeekBar blurSeek = (SeekBar) blur.findViewById(R.id.blur_menu_seek);
        assertEquals(100, blurSeek.getMax());
        shadowOf(blurSeek).getOnSeekBarChangeListener().onStopTrackingTouch(blurSeek);

        PaddingMenu padding = new PaddingMenu(activity);
        padding.setPaddingJustOuter(true);
        padding.setListener(new PaddingMenu.PaddingMenuListener() {
            public void onBack() { }
            public void onOuterProgress(int p) { got.add("outer" + p); }
            public void onInnerProgress(int p) { got.add("inner" + p); }
        });
        assertEquals(View.GONE, padding.findViewById(R.id.padding_menu_inner).getVisibility());
        ((SeekBar) padding.findViewById(R.id.padding_menu_outer_seek)).setProgress(40);

        ColorMenu color = new ColorMenu(activity);
        color.setListener(new ColorMenu.ColorMenuListener() {
            public void onBack() { }
            public void onColorSelected(int c) { got.add(c); }
        });
        activity.setContentView(color);
        shadowOf(Looper.getMainLooper()).idle();
        Gallery gallery = (Gallery) color.findViewById(R.id.color_menu_gallery);
        color.setSelectedPosition(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("blur30", got.get(0));
        assertEquals("outer40", got.get(1));
        assertTrue(got.size() >= 3);
        assertEquals(gallery.getAdapter().getItem(3), got.get(got.size() - 1));
    }
}
