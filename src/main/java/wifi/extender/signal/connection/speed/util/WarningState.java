/*
 * The states that WifiWarning can show.
 */
package wifi.extender.signal.connection.speed.util;

enum WarningState {
    NETWORKS_AVAILABLE, NO_NETWORKS, WIFI_DISABLED, PERMISSION_DENIED
}
