// Stand-in for Google Mobile Ads' rewarded video: a load completes once the main thread runs on,
// so it is not yet loaded right after loadAd; show() only logs.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private boolean loaded;

    /**
     * The unit id and request are ignored, and every load succeeds, unlike the real ad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "rewarded video shown");
    }
}
