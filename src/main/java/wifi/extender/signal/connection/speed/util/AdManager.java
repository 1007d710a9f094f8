/*
 * Owns one interstitial ad for an activity. The constructor starts the first load, and showAds
 * shows the ad when it is loaded and allowed. Each show sets a listener that loads the next ad
 * once the shown one is closed.
 */
package wifi.extender.signal.connection.speed.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's interstitial ad and loads the next one whenever one has been shown.
 */
public class AdManager {
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private final InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        // Loading starts at once so that an ad may be ready by the first showAds call.
        loadInterstitial();
    }

    public void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isInterstitialLoaded(Activity activity) {
        return interstitialAd.isLoaded();
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Shows the loaded interstitial when forced, or else when AppPrefs allows it.
     */
    public void showAds(Activity activity, boolean force) {
        // The operands short-circuit, so the AppPrefs time limit is checked, and its clock reset,
        // only when an ad is loaded and the show is not forced.
        if (isInterstitialLoaded(activity) && (force || AppPrefs.shouldShowInterstitial(activity))) {
            interstitialAd.setAdListener(new AdReloadListener(this));
            interstitialAd.show();
        }
    }
}
