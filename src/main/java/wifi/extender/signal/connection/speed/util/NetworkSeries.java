/*
 * A plain holder that ChartSettings fills. entries is a mutable list that update appends to and
 * prepareSeries edits in place.
 */
package wifi.extender.signal.connection.speed.util;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's line on the chart: its SSID and a point per scan that saw it.
 */
public class NetworkSeries {
    public final String name;
    public final List<Entry> entries = new ArrayList<>();

    public NetworkSeries(String name) {
        this.name = name;
    }
}
