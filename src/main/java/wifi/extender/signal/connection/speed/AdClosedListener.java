/*
 * Interstitial ad listener that, once the ad is closed, loads the next interstitial and then opens
 * the detail screen for the network the user tapped.
 */
package wifi.extender.signal.connection.speed;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final MainActivity activity;
    final ScanResult scanResult;

    AdClosedListener(final MainActivity activity, final ScanResult scanResult) {
        this.activity = activity;
        this.scanResult = scanResult;
    }

    @Override
    public void onAdClosed() {
        activity.adManager.loadInterstitial();
        activity.startDetailActivity(scanResult);
    }
}
