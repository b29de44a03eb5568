// Stand-in for the ad networks' native-ad callback (no ad SDK in this build).
package com.pelvitix.util.ad;

/** Told how a native ad load ended; override what you need. */
public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdFailed() {}
}
