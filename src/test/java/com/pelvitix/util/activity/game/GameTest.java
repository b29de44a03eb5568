/*
 * Checks that GameActivity loads the URL from its url extra into its web view and stays open, and
 * that it finishes when started without that extra.
 */
package com.pelvitix.util.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pelvitix.util.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void showsItsUrlAndClosesWithoutOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("url", "http://games.example/x/");
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		WebView web = game.findViewById(R.id.game_webview);
		assertEquals("http://games.example/x/", shadowOf(web).getLastLoadedUrl());
		assertFalse(game.isFinishing());

		// Started with no intent of its own, so the url extra is absent and setup should already
		// have it finishing.
		GameActivity none = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(none.isFinishing());
	}
}
