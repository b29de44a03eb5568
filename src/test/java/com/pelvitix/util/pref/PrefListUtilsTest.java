package com.pelvitix.util.pref;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelvitix.sticker.pack.CurrentStickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefListUtilsTest {

    private String[] recent(Context context) {
        CurrentStickerPack pack = new CurrentStickerPack(context);
        String[] names = new String[pack.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pack.getEntry(i);
        }
        return names;
    }

    /** The sticker picker stores picks as StickerPickActivity does; the recent pack shows them newest first. */
    @Test
    public void recentStickersAreCappedAndNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, recent(context).length);
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            PrefListUtils.addItem(context, CurrentStickerPack.currentKey, name, 3, false);
        }
        // the oldest pick went over the cap of 3
        assertEquals("[d.png, c.png, b.png]", java.util.Arrays.toString(recent(context)));
        // picking b again moves it to the front instead of listing it twice
        PrefListUtils.addItem(context, CurrentStickerPack.currentKey, "b.png", 3, false);
        assertEquals("[b.png, d.png, c.png]", java.util.Arrays.toString(recent(context)));
    }
}
