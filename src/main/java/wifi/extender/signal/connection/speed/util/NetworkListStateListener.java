/*
 * Runs a scan loop tied to the activity lifecycle. resume registers for results and starts the
 * first scan. Each result broadcast hands the list to the host and posts run after delayMs, and
 * run starts the next scan. pause unregisters the receiver and cancels the pending run. All of
 * these calls share the handler and the WifiManager.
 */
package wifi.extender.signal.connection.speed.util;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

/**
 * Scans for networks while its activity is resumed. Each scan-results broadcast is handed to the
 * host, and the next scan starts after the delay.
 */
public class NetworkListStateListener extends BroadcastReceiver implements Runnable {
    private final long delayMs;
    private final ScanHost host;
    private final WifiManager wifiManager;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates this
     * object.
     */
    private final Handler handler = new Handler();

    /**
     * The host must be the activity itself, because the WifiManager is taken from it.
     */
    public NetworkListStateListener(long delayMs, ScanHost host) {
        this.delayMs = delayMs;
        this.host = host;
        // The cast throws ClassCastException when the host is not a Context; the application
        // context supplies the system service.
        this.wifiManager = (WifiManager) ((Context) host).getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Without the location permission it is asked for with request code 137, and the activity
     * starts the scan once it is granted.
     */
    public void resume(Activity activity) {
        // Registered before the scan starts so that the results of that scan are not missed.
        activity.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (ChartStateListener.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startScan(activity);
        } else {
            // The activity's onRequestPermissionsResult must answer request code 137 by calling
            // startScan.
            ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 137);
        }
    }

    public void startScan(Activity activity) {
        wifiManager.startScan();
    }

    public void pause(Activity activity) {
        activity.unregisterReceiver(this);
        stop();
    }

    /**
     * Cancels the pending scan.
     */
    public void stop() {
        handler.removeCallbacks(this);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        host.onScanResults(wifiManager.getScanResults());
        // Removing first keeps at most one scan pending, even when broadcasts come faster than the
        // delay.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        wifiManager.startScan();
    }
}
