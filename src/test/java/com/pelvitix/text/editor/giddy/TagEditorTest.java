package com.pelvitix.text.editor.giddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import com.pelvitix.text.ResourceIds;
import com.pelvitix.text.editor.base.SoftKeyboardEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagEditorTest {

    @Test
    public void presetThenDoneGivesTheBubbleAsA200PxBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final GiddyEditorView editor = new GiddyEditorView(activity);
        final List<Bitmap> done = new ArrayList<Bitmap>();
        editor.setListener(new SoftKeyboardEditor.KeyboardListener() {
            public void onFinish() { done.add(editor.getText()); }
            public void onHide() { }
            public void onShow() { }
        });
        activity.setContentView(editor);
        editor.show();

        // the tag tool, then preset 40 (the first of the "like" group)
        editor.findViewById(ResourceIds.id.giddy_editor_tool_giddy).performClick();
        GridView grid = (GridView) editor.findViewById(ResourceIds.id.giddy_editor_setting_grid);
        grid.performItemClick(null, 40, 40);
        editor.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 600, 1000);
        editor.findViewById(ResourceIds.id.giddy_editor_tool_finish).performClick();

        assertEquals(1, done.size());
        Bitmap bubble = done.get(0);
        assertEquals(200, bubble.getHeight());
        assertTrue(bubble.getWidth() > 0);
        // the bubble is filled with the preset's colour near its top left corner
        View bg = editor.findViewById(ResourceIds.id.giddy_editor_edit_giddy_bg);
        int color = ((android.graphics.drawable.ShapeDrawable) bg.getBackground()).getPaint().getColor();
        float s = 200f / editor.findViewById(ResourceIds.id.giddy_editor_edit_giddy_content).getHeight();
        assertEquals(color, bubble.getPixel((int) (bg.getWidth() * s / 2), (int) (4 * s)));
    }
}
