// Stand-in for the AdMob native ad (the AdMob SDK is not part of this build).
package com.pelvitix.util.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Shows no ad: every load answers as a network with no ad to fill does, by calling onAdFailed
 * on the main thread, and leaves the container untouched.
 */
public class AdmobAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener callback;
	private boolean destroyed = false;

	public void setCallback(AdListener callback) {
		this.callback = callback;
	}

	public void load(Context context, String adId, ViewGroup container) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && callback != null) {
					callback.onAdFailed();
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
