/*
 * Stand-in for the Audience Network ads SDK (see AudienceNetworkAds): with no ad network, an
 * interstitial never loads, so show() has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
