// Stand-in for Google Mobile Ads: ad load events; every method does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Only two callbacks, while the library's AdListener also has onAdClicked, onAdClosed,
 * onAdImpression and onAdOpened.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
