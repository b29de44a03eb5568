package com.pelvitix.text.editor.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvitix.text.ResourceIds;
import com.pelvitix.text.editor.base.SoftKeyboardEditor;
import com.pelvitix.text.edittext.emoji.EmojiEditText;
import com.pelvitix.text.edittext.emoji.EmojiTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTextTest {

    @Test
    public void doneGivesTextWithEmojiAndColourAndTheBannerDragsAndTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BannerEditor editor = new BannerEditor(activity);
        editor.setText((CharSequence) null);
        editor.init();
        final List<Editable> done = new ArrayList<Editable>();
        editor.setListener(new SoftKeyboardEditor.KeyboardListener() {
            public void onFinish() { done.add(editor.getText()); }
            public void onHide() { }
            public void onShow() { }
        });
        activity.setContentView(editor);
        editor.show();

        EmojiEditText edit = (EmojiEditText) editor.findViewById(ResourceIds.id.snap_editor_edittext);
        edit.setText("Hi ");
        edit.setSelection(3);
        GridView grid = (GridView) editor.findViewById(ResourceIds.id.snap_editor_setting_grid);
        grid.performItemClick(null, 0, 0);               // first emoji of the twemoji grid
        editor.findViewById(ResourceIds.id.snap_editor_tool_color).performClick();
        grid.performItemClick(null, 0, 0);               // colour tag1, alpha forced to 0xBB
        editor.findViewById(ResourceIds.id.snap_editor_tool_finish).performClick();

        assertEquals(1, done.size());
        Editable text = done.get(0);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals("sticker/myemoji/1.png", spans[0].getSource());
        int tag1 = activity.getColor(ResourceIds.ColorRes.tag1);
        assertEquals(0xBB000000 | (tag1 & 0xFFFFFF), editor.getBackgroundColor());

        // the editors put the text on the drag layer as a banner
        BannerTextDragLayout layer = new BannerTextDragLayout(activity);
        layer.layout(0, 0, 600, 800);
        final List<EmojiTextView> tapped = new ArrayList<EmojiTextView>();
        layer.setListener(new BannerTextDragLayout.DragListener() {
            public void onTextTapped(EmojiTextView view) { tapped.add(view); }
        });
        TextView banner = layer.addText(text);
        banner.setBackgroundColor(editor.getBackgroundColor());
        layer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 600, 800);
        assertEquals("Hi \uFFFC", banner.getText().toString());
        assertEquals(editor.getBackgroundColor(), ((EmojiTextView) banner).getBackgroundColor());

        int top = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin;
        touch(layer, MotionEvent.ACTION_DOWN, top + 10, 0);
        touch(layer, MotionEvent.ACTION_UP, top + 10, 50);
        assertSame(banner, tapped.get(0));

        touch(layer, MotionEvent.ACTION_DOWN, top + 10, 1000);
        for (int i = 1; i <= 5; i++) {
            touch(layer, MotionEvent.ACTION_MOVE, top + 10 + 20 * i, 1000 + 50 * i);
        }
        touch(layer, MotionEvent.ACTION_UP, top + 110, 1300);
        // it follows the finger down (after the touch slop)
        assertTrue(((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin >= top + 60);

        layer.removeText(banner);
        assertEquals(0, layer.getSnapCount());
    }

    private static void touch(View v, int action, float y, long time) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 300, y, 0));
    }
}
