/*
 * Passes every broadcast it receives to the fragment given at construction, which refreshes its
 * connection view; the receiver keeps no state and ignores the intent's contents.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the booster's connection view whenever the Wi-Fi network state changes.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final BoosterFragment fragment;

    WifiStateReceiver(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshConnectionState();
    }
}
