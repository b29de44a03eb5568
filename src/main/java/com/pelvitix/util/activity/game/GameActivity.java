/*
 * Shows a web page with JavaScript enabled in a full-screen WebView, taking the address from the
 * "url" extra of the launching intent. parseIntent reads the address and findViews loads it, and
 * releaseResources destroys the WebView.
 */
package com.pelvitix.util.activity.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvitix.util.R;
import com.pelvitix.util.activity.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class GameActivity extends BaseActivity {
	protected String url = null;
	protected WebView webView;
	
	@Override
	protected void findViews() {
		webView = (WebView) findViewById(R.id.game_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
	
	@Override
	protected void parseIntent() {
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null) {
			// The extra must hold a String or the cast throws; with no extras, or no url extra,
			// finishRequested is set.
			url = (String) intent.getExtras().get("url");
		}
		if(url == null) {
			finishRequested = true;
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_game;
	}

	@Override
	protected void initData() {}
	
	@Override
	protected void bindListeners() {}

	@Override
	protected void prepareData() {}

	@Override
	protected void applyFlags() {
		fullScreen = true;
	}
	
	@Override
	public void releaseResources() {
		webView.destroy();
	}
}
