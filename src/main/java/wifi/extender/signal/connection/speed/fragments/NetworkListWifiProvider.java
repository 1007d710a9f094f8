/*
 * Adapts the network list fragment to WifiProvider, passing each WifiManager request through to
 * that fragment's host.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.net.wifi.WifiManager;

import wifi.extender.signal.connection.speed.util.WifiProvider;

class NetworkListWifiProvider implements WifiProvider {
    final NetworkListFragment networkListFragment;

    NetworkListWifiProvider(final NetworkListFragment fragment) {
        this.networkListFragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        // The manager is looked up on each call, and nothing is cached here.
        return this.networkListFragment.host.getWifiManager();
    }
}
