package com.pelvitix.text.editor.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvitix.sticker.view.StickerCanvasView;
import com.pelvitix.text.bitmap.TextBitmapLayer;
import com.pelvitix.text.util.TextConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeTextTest {

    @Test
    public void typedTextBecomesAMovableTextStickerOnTheCanvas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextStickerView preview = new TextStickerView(activity);
        StickerCanvasView canvas = new StickerCanvasView(activity);
        canvas.init();
        canvas.layout(0, 0, 600, 600);
        // as the editors wire it
        TextEditor editor = new TextEditor(root, preview);
        TextConfig.init(activity);
        editor.getStickerHandler().setStickerCanvasView(canvas);
        canvas.setStickerCallBack(editor.getStickerHandler());

        editor.open();
        assertEquals(View.VISIBLE, preview.getVisibility());
        LinearLayout panel = (LinearLayout) root.getChildAt(0);
        ((EditText) panel.getChildAt(0)).setText("Hello");
        ((Button) panel.getChildAt(1)).performClick();

        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(1, canvas.getStickers().size());
        TextBitmapLayer layer = (TextBitmapLayer) canvas.getStickers().get(0);
        assertEquals("Hello", layer.getOwner().getText());
        // the text is drawn around the canvas centre, where the saved picture will have it
        canvas.clearAll();
        Bitmap out = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(out));
        int opaque = 0;
        for (int x = 200; x < 400; x++) {
            if ((out.getPixel(x, 300) >>> 24) != 0) {
                opaque++;
            }
        }
        assertTrue(opaque > 10);

        // blank text adds nothing
        editor.open();
        ((Button) panel.getChildAt(1)).performClick();
        assertEquals(1, canvas.getStickers().size());
    }
}
