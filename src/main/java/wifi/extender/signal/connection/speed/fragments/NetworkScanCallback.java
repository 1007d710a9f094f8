/*
 * Host contract that receives individual Wi-Fi scan results, plus BoosterHost members.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.net.wifi.ScanResult;

public interface NetworkScanCallback extends BoosterHost {
    void onScanResult(ScanResult result);
}
