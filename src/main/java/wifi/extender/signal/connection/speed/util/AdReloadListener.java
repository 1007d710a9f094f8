/*
 * Ties an ad's close event back to its AdManager, so each shown interstitial is followed by a
 * fresh load of the same ad object.
 */
package wifi.extender.signal.connection.speed.util;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed.
 */
class AdReloadListener extends AdListener {
    final AdManager adManager;

    AdReloadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
        adManager.loadInterstitial();
    }
}
