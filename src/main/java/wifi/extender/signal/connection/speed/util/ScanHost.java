/*
 * One callback that separates the scanner from the activities; NetworkListStateListener calls it
 * from onReceive for each scan-results broadcast.
 */
package wifi.extender.signal.connection.speed.util;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Implemented by the activities that NetworkListStateListener scans for. Each scan's results are
 * handed over as a list of ScanResult.
 */
public interface ScanHost {
    void onScanResults(List<ScanResult> scanResults);
}
