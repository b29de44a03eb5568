package com.belnofen.squarequick.resize.menu;

import static com.pelvitix.viewgroup.scroll.adapter.HorizontalListTest.layOut;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.belnofen.background.BackgroundItem;
import com.belnofen.background.BackgroundMenu;
import com.belnofen.squarequick.collage.editor.CollageMenuPanel;
import com.pelvitix.collage.CollageResources;
import com.pelvitix.collage.menu.TouchMenuView;
import com.pelvitix.collageeditor.menu.CollageMenu;
import com.pelvitix.menu.tool.MenuType;
import com.pelvitix.resizeeditor.ResizeEditorIds;
import com.pelvitix.resizeeditor.menu.ResizeMenuView;
import com.pelvitix.view.fit.ImageFitMode;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickMenuPanelTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<Object>();

    private ListAdapterView pick(View menu, int listId, int position) {
        layOut(menu);
        ListAdapterView list = (ListAdapterView) menu.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        return list;
    }

    @Test
    public void quickPanelsShowOnlyTheirOwnEntriesAndReportTheTool() {
        ResizeMenuPanel resize = new ResizeMenuPanel(activity);
        resize.setListener(new ResizeMenuView.ResizeMenuListener() {
            public void onMenuItemSelected(MenuType type) { got.add(type); }
        });
        assertEquals(9, pick(resize, ResizeEditorIds.Id.editor_menu_list, 0).getChildCount());
        assertEquals(60, ((ListAdapterView) resize.findViewById(ResizeEditorIds.Id.editor_menu_list)).getChildAt(1).getWidth());
        pick(resize, ResizeEditorIds.Id.editor_menu_list, 8);

        CollageMenuPanel collage = new CollageMenuPanel(activity);
        collage.setListener(new CollageMenu.OnMenuSelectedListener() {
            public void onMenuSelected(MenuType type) { got.add(type); }
        });
        assertEquals(5, pick(collage, com.pelvitix.collageeditor.R.id.editor_menu_list, 1).getChildCount());

        assertEquals("[SQUARE, CROP, BACKGROUND]", got.toString());
    }

    @Test
    public void fillMenuAndTouchMenuReportTheirChoice() {
        BackgroundMenu fill = new BackgroundMenu(activity);
        fill.setListener(new BackgroundMenu.OnBackgroundSelectListener() {
            public void onSelect(BackgroundItem item) { got.add(item.type + ":" + item.getPath() + ":" + item.color); }
        });
        ListAdapterView list = pick(fill, com.belnofen.squarequick.pro.R.id.background_menu_list, 1);
        assertEquals(9, list.getChildCount());     // black, white, 3 self effects, 4 layer images
        pick(fill, com.belnofen.squarequick.pro.R.id.background_menu_list, 5);

        TouchMenuView touch = new TouchMenuView(activity);
        touch.setListener(new TouchMenuView.TouchMenuListener() {
            public void onScaleTypeChanged(ImageFitMode mode) { got.add(mode); }
            public void onZoomIn() { }
            public void onRotate(int gravity) { got.add("rotate" + gravity); }
            public void onZoomOut() { }
            public void onFlip(int direction) { }
            public void onMove(int gravity) { }
            public void onAlign(int gravity) { }
            public void onBack() { got.add("back"); }
        });
        pick(touch, CollageResources.id.touch_menu_list, 1);
        touch.findViewById(CollageResources.id.touch_menu_back).performClick();

        assertEquals("[Color::-1, Image:layer/image/red.png:-1, FIT_CENTER_CROP, back]", got.toString());
    }
}
