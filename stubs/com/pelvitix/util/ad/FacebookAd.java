// Stand-in for the Facebook native ad (the Facebook SDK is not part of this build).
package com.pelvitix.util.ad;

/** Shows no ad, as the AdMob stand-in does: every load answers onAdFailed. */
public class FacebookAd extends AdmobAd {
}
