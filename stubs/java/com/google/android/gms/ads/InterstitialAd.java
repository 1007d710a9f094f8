/*
 * Stand-in for the mobile ads SDK's interstitial (an ad service, not rebuilt here). No network:
 * loadAd makes it loaded at once, and show() displays nothing and reports the close to the
 * listener at once, after which it is no longer loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads even when no ad unit id was set, where the SDK throws an IllegalStateException
     * instead.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(TAG, "loaded " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "shown " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
