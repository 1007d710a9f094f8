/*
 * Orders scan results by signal level, strongest first. Each network's level is taken from the
 * adapter's levelCache, and the current level is stored there when the network is not yet cached.
 * The order therefore follows the first level seen for each SSID, BSSID and frequency.
 */
package wifi.extender.signal.connection.speed.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class SignalComparator implements Comparator<ScanResult> {
    final NetworkAdapter adapter;
    SignalComparator(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ScanResult lhs, ScanResult rhs) {
        return compareResults(lhs, rhs);
    }

    public int compareResults(ScanResult a, ScanResult b) {
        // Negating the natural order sorts in descending order, for example -40 before -80.
        return Integer.valueOf(getLevel(a)).compareTo(getLevel(b)) * -1;
    }

    private int getLevel(ScanResult scanResult) {
        // Two results are the same network only if SSID, BSSID and frequency all match.
        String key = makeKey(scanResult);
        Integer level = adapter.levelCache.get(key);
        // A cached level always wins over the result's current level.
        if (level == null) {
            adapter.levelCache.put(key, scanResult.level);
            level = scanResult.level;
        }
        return level;
    }

    private String makeKey(ScanResult scanResult) {
        return String.format("%s@%s-%d",
            scanResult.SSID, scanResult.BSSID, scanResult.frequency);
    }
}
