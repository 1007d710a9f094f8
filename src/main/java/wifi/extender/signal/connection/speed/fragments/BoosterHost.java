/*
 * Contract the hosting activity implements for BoosterFragment. It supplies the WifiManager and an
 * application context, registers and unregisters receivers, and refreshes connection state on
 * request.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface BoosterHost {
	WifiManager getWifiManager();
	void unregisterReceiverSafely(BroadcastReceiver receiver);
	void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter);
	void refreshConnectionState();
	Context getAppContext();
}
