/*
 * Checks the detail screen for one scanned network: its header and rows, how later scans update or
 * lose the network, and how it returns from saved state or gives up with none. setUp grants
 * location and puts the network in range before building the activity, so the activity's first
 * scans find it.
 */
package wifi.extender.signal.connection.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailActivityTest {
  private static final ScanResult OFFICE =
      TestWifi.network("Office", "00:1A:11:22:33:44", -60, 5180, "[WPA2-EAP-CCMP][ESS]");

  private ActivityController<WifiDetailActivity> controller;
  private WifiDetailActivity activity;

  @Before
  public void setUp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(TestWifi.LOCATION);
    TestWifi.inRange(OFFICE);
    // The network reaches the activity as this Parcelable extra.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiDetailActivity.class)
        .putExtra("wifi_detail_scan_result", OFFICE);
    controller = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup();
    activity = controller.get();
    ShadowLooper.idleMainLooper();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheNetworkAndFollowsItThroughScans() {
    ActionBar actionBar = activity.getSupportActionBar();
    assertEquals("Office", actionBar.getTitle());
    assertEquals("Network details", actionBar.getSubtitle());
    // The up arrow leads to the parent the manifest names; Robolectric does not carry out the navigation.
    assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    // -60 dBm shows as 66: it is forty dBm above -100 on a sixty-dBm scale, which is 66.7, cut to
    // 66; the donut gets the same number.
    assertEquals("66", text(R.id.wifi_strength));
    assertEquals("-60 dBm", text(R.id.wifi_strength_dbm));
    assertEquals(66, ((DonutProgress) activity.findViewById(R.id.donut_progress)).getProgress());
    RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_view);
    // The rows are BSSID, maker, security label, raw capabilities, 5180 MHz as GHz with three
    // decimals, and channel, in that order.
    String[] values = {"00:1A:11:22:33:44", "Google", "Enterprise(802.1x)", "[WPA2-EAP-CCMP][ESS]", "5.180 GHz", "36"};
    assertEquals(values.length, rows.getAdapter().getItemCount());
    for (int i = 0; i < values.length; i++) {
      assertEquals(values[i], TestWifi.row(rows, i, R.id.text));
    }

    TestWifi.inRange(TestWifi.network("Office", "00:1A:11:22:33:44", -50, 5180, "[WPA2-EAP-CCMP][ESS]"));
    // Enough main-looper time for the activity to take up the new list; at -50 dBm the percent
    // becomes 50*100/60, cut to 83.
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    assertEquals("83", text(R.id.wifi_strength));
    assertEquals(View.GONE, activity.findViewById(R.id.network_lost).getVisibility());

    // Same name but another BSSID and capabilities: the network counts as lost, the warning shows
    // and the donut hides.
    TestWifi.inRange(TestWifi.network("Office", "00:1A:11:22:33:99", -50, 5180, "[ESS]"));
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.network_lost).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.donut_layout).getVisibility());
  }

  @Test
  public void theNetworkSurvivesRecreation() {
    Bundle saved = new Bundle();
    controller.saveInstanceState(saved);
    // The new activity's intent has no extra, so the title can only come from the bundle the first
    // activity saved.
    WifiDetailActivity recreated = Robolectric.buildActivity(WifiDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WifiDetailActivity.class)).setup(saved).get();
    assertEquals("Office", recreated.getSupportActionBar().getTitle());
  }

  @Test
  public void withoutAnyNetworkItFinishes() {
    Intent bare = new Intent(RuntimeEnvironment.getApplication(), WifiDetailActivity.class);
    // With neither an extra nor a saved network, create alone must finish the activity, whether
    // saved state is absent or an empty bundle.
    assertTrue(Robolectric.buildActivity(WifiDetailActivity.class, bare).create().get().isFinishing());
    assertTrue(Robolectric.buildActivity(WifiDetailActivity.class, bare).create(new Bundle()).get().isFinishing());
  }
}
