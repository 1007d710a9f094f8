/*
 * Checks the list adapters on their own, without an activity. One test covers the order
 * NetworkAdapter gives scan results. The others cover the title=text rows NetworkInfoAdapter binds
 * for a scanned network and for a connection.
 */
package wifi.extender.signal.connection.speed.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.widget.FrameLayout;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import wifi.extender.signal.connection.speed.TestWifi;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private String[] rows(NetworkInfoAdapter adapter) {
    String[] values = new String[adapter.getItemCount()];
    for (int i = 0; i < values.length; i++) {
      // The FrameLayout only serves as a parent to inflate the holder; nothing is laid out.
      NetworkInfoAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
      adapter.onBindViewHolder(holder, i);
      values[i] = holder.mTxTitle.getText() + "=" + holder.mTxText.getText();
    }
    return values;
  }

  @Test
  public void networksSortStrongestFirstByTheFirstLevelSeen() {
    ScanResult weak = TestWifi.network("Weak", "00:00:00:00:00:01", -80, 2412, "");
    ScanResult strong = TestWifi.network("Strong", "00:00:00:00:00:02", -50, 2412, "");
    NetworkAdapter adapter = new NetworkAdapter(context, null);
    List<ScanResult> results = new ArrayList<>(Arrays.asList(weak, strong));
    adapter.setResults(results, null);
    // setResults sorts the very list it is given, in place.
    assertEquals(Arrays.asList(strong, weak), results);

    // Weak now outranks strong, yet the order holds, because the adapter keeps the level it first
    // saw for each network.
    weak.level = -40;
    results = new ArrayList<>(Arrays.asList(weak, strong));
    adapter.setResults(results, null);
    assertEquals(Arrays.asList(strong, weak), results);
  }

  @Test
  public void detailRowsLeaveOutAnUnknownMakerAndChannel() {
    // 2500 MHz is not in the channel table and this BSSID has no known maker, so both of those
    // rows are left out and four remain.
    ScanResult unknown = TestWifi.network("Lab", "12:34:56:78:9A:BC", -60, 2500, "[WEP]");
    assertArrayEquals(new String[] {"MAC address=12:34:56:78:9A:BC", "Security=WEP", "Capabilities=[WEP]",
        "Frequency=2.500 GHz"}, rows(new NetworkInfoAdapter(context, unknown)));
  }

  @Test
  public void connectionRowsShowTheIpLowByteFirst() throws Exception {
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setInetAddress(InetAddress.getByName("10.0.1.2"));
    shadowOf(info).setRssi(-61);
    NetworkInfoAdapter adapter = new NetworkInfoAdapter();
    adapter.setConnectionInfo(context, info);
    // The row must read 10.0.1.2. WifiInfo's int address holds the first octet in its lowest byte,
    // so the adapter has to read from the low byte up.
    assertEquals("IP address=10.0.1.2", rows(adapter)[1]);
    // Only the signal row changes, and the next bind shows it.
    adapter.updateSignal(-70);
    assertEquals("Signal=-70 dBm", rows(adapter)[0]);
  }
}
