/*
 * Gives WifiWarning access to the WifiManager.
 */
package wifi.extender.signal.connection.speed.util;

import android.net.wifi.WifiManager;

public interface WifiProvider {
    WifiManager getWifiManager();
}
