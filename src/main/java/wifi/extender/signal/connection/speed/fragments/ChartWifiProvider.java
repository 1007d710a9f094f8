/*
 * Adapts the chart fragment to WifiProvider by fetching the WifiManager from the fragment's host
 * on each call.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.net.wifi.WifiManager;

import wifi.extender.signal.connection.speed.util.WifiProvider;

class ChartWifiProvider implements WifiProvider {
    final ChartFragment chartFragment;

    ChartWifiProvider(ChartFragment fragment) {
        this.chartFragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        // The manager is looked up per call, not cached.
        return this.chartFragment.host.getWifiManager();
    }
}
