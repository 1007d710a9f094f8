/*
 * Callers feed scans through update and read the labels and series to draw. A draw that trims
 * calls prepareSeries for every entry and then finishSeries, which is the same order update
 * follows when trim is true.
 */
package wifi.extender.signal.connection.speed.util;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * The signal history of every network seen, one x label per scan. Values are stored as level + 100
 * so that they are positive. Only the last MAX_SCANS scans are kept.
 */
public class ChartSettings {
    static final int MAX_SCANS = 30;

    private final List<String> xValues = new ArrayList<>();
    /**
     * Keyed by BSSID, in the order the networks were first seen, so picker indices map back to keys.
     */
    private final Map<String, NetworkSeries> series = new LinkedHashMap<>();
    private int scanCount;

    /**
     * Adds one scan. When no draw follows, the window is trimmed here; otherwise the draw trims it
     * through prepareSeries and finishSeries.
     */
    public void update(List<ScanResult> scanResults, boolean trim) {
        // Taken before the label is added, so this scan's points sit at the new label's index.
        int xIndex = xValues.size();
        // scanCount is never reset, so labels keep counting after trimming: after 31 scans the
        // window shows "2" to "31".
        xValues.add(String.valueOf(++scanCount));
        for (ScanResult result : scanResults) {
            NetworkSeries networkSeries = series.get(result.BSSID);
            if (networkSeries == null) {
                // The series keeps the SSID from the scan that first saw this BSSID. A series is
                // never removed, even once all of its points have been trimmed away, so getCount
                // still includes it.
                networkSeries = new NetworkSeries(result.SSID);
                series.put(result.BSSID, networkSeries);
            }
            // A level of -55 is stored as 45.
            networkSeries.entries.add(new Entry(result.level + 100, xIndex));
        }
        if (trim) {
            for (Map.Entry<String, NetworkSeries> entry : series.entrySet()) {
                prepareSeries(entry);
            }
            finishSeries();
        }
    }

    public List<String> getXValues() {
        return xValues;
    }

    public Set<Map.Entry<String, NetworkSeries>> getEntries() {
        return series.entrySet();
    }

    public int getCount() {
        return series.size();
    }

    /**
     * Drops the series' points that fall before the window and moves the rest to the indices
     * they will have once finishSeries has dropped the old labels.
     */
    public void prepareSeries(Map.Entry<String, NetworkSeries> entry) {
        // Reads the label count before finishSeries trims it. With 31 labels one is dropped, so a
        // point at index 0 goes and a point at index 5 moves to 4. Called after finishSeries, this
        // returns early and the indices stay unshifted.
        int dropped = xValues.size() - MAX_SCANS;
        if (dropped <= 0) {
            return;
        }
        ListIterator<Entry> points = entry.getValue().entries.listIterator();
        while (points.hasNext()) {
            Entry point = points.next();
            if (point.getXIndex() < dropped) {
                points.remove();
            } else {
                // A new Entry replaces the old one rather than changing the old one's index.
                points.set(new Entry(point.getVal(), point.getXIndex() - dropped));
            }
        }
    }

    /**
     * Drops the labels before the window. Runs after prepareSeries has run for every series.
     */
    public void finishSeries() {
        if (xValues.size() > MAX_SCANS) {
            xValues.subList(0, xValues.size() - MAX_SCANS).clear();
        }
    }
}
