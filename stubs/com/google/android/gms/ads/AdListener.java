// Stand-in for Google Mobile Ads' ad listener: callbacks that the app overrides as it needs.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
