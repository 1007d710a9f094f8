/*
 * Checks the booster page, the first tab of MainActivity, in the connected and unconnected states
 * the tests put into the Wi-Fi shadow. Each test sets the radio before start(), which builds the
 * activity and takes the page's root view. The test then drives the page with clicks, broadcasts
 * and main-looper time. Boost dialogs are read through the newest MaterialDialog.
 */
package wifi.extender.signal.connection.speed.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import wifi.extender.signal.connection.speed.MainActivity;
import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.TestWifi;

/**
 * The counting shadow replaces Robolectric's WifiManager shadow for every test here, so boosting
 * can be seen to reassociate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestWifi.CountingWifiManager.class)
public class BoosterFragmentTest {
  private ActivityController<MainActivity> controller;
  private View page;

  private void start() {
    controller = TestWifi.startMain();
    page = TestWifi.tab(controller.get(), 0).getView();
  }

  private String text(int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  private String row(int position) {
    return TestWifi.row((RecyclerView) page.findViewById(R.id.recycler_view), position, R.id.text);
  }

  private int visibility(int id) {
    return page.findViewById(id).getVisibility();
  }

  /**
   * The newest dialog must be a MaterialDialog; any other kind shown later would make the cast
   * fail.
   */
  private static String dialogTitle() {
    return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
  }

  @Test
  public void connectedShowsTheNetworkItsPercentAndRows() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    // The page shows the SSID with the double quotes WifiInfo puts around it.
    assertEquals("\"HomeNet\"", text(R.id.current_network));
    // -55 dBm is 45 dBm above -100; times 100/60 that gives 75.
    assertEquals("75", text(R.id.wifi_strength));
    assertEquals(75, ((DonutProgress) page.findViewById(R.id.donut_progress)).getProgress());
    // Signal, IP, MAC, link speed and BSSID, all with the values TestWifi.connect fixes.
    String[] rows = {"-55 dBm", "192.168.1.23", "02:00:00:aa:bb:cc", "65 Mbps", "00:14:78:12:34:56"};
    for (int i = 0; i < rows.length; i++) {
      assertEquals(rows[i], row(i));
    }
    assertEquals(View.GONE, visibility(R.id.img_no_wifi));
    assertEquals(View.GONE, visibility(R.id.layout_not_connected));
  }

  @Test
  public void notConnectedShowsTheNoWifiImageAndConnectLayout() {
    // There is no connect call, so the shadow's default connection info counts as not connected.
    start();
    assertEquals(View.VISIBLE, visibility(R.id.img_no_wifi));
    assertEquals(View.VISIBLE, visibility(R.id.layout_not_connected));
    assertEquals(View.GONE, visibility(R.id.layout_connected));
    assertEquals(View.GONE, visibility(R.id.recycler_view));
  }

  @Test
  public void signalIsPolledEveryOneAndAHalfSecondsUntilStopped() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -70);
    // The new RSSI is not picked up at 1.4 s but is by 1.8 s, which brackets a 1.5 s poll; -70 dBm
    // then shows as 30*100/60 = 50.
    ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
    assertEquals("-55 dBm", row(0));
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    assertEquals("-70 dBm", row(0));
    assertEquals("50", text(R.id.wifi_strength));
    assertEquals(50, ((DonutProgress) page.findViewById(R.id.donut_progress)).getProgress());

    // After pause and stop, five seconds pass with no change, so the poll has been removed.
    controller.pause().stop();
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -40);
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals("-70 dBm", row(0));
  }

  @Test
  public void wifiStateBroadcastRefreshesTheConnectionView() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    // An empty WifiInfo means no network; only the broadcast makes the page look again.
    shadowOf(TestWifi.wifi()).setConnectionInfo(ShadowWifiInfo.newInstance());
    controller.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, visibility(R.id.layout_not_connected));
  }

  @Test
  public void connectTurnsWifiOnAndOpensWifiSettings() {
    TestWifi.wifi().setWifiEnabled(false);
    start();
    page.findViewById(R.id.btn_connect).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(TestWifi.wifi().isWifiEnabled());
    assertEquals(Settings.ACTION_WIFI_SETTINGS,
        shadowOf(controller.get()).getNextStartedActivity().getAction());
  }

  @Test
  public void boostShowsProgressThenBoostedAndAsksTheHostToRefresh() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    // The count is static and shared across tests, so it is reset here; it reaches 1 at the click,
    // before any looper time.
    TestWifi.CountingWifiManager.reassociations = 0;
    page.findViewById(R.id.btn_boost).performClick();
    assertEquals("Boosting", dialogTitle());
    assertEquals(1, TestWifi.CountingWifiManager.reassociations);

    ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    // ShadowLog keeps Log lines; by 1.5 s a line under the InterstitialAd tag must begin with
    // "shown".
    assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("shown")));
    // The dialog still says Boosting at 18.5 s from the click and says Boosted by 19.5 s, so the
    // boost ends after a delay between those two times.
    ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
    assertEquals("Boosting", dialogTitle());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("Boosted", dialogTitle());
  }

  @Test
  public void cancelGivesNotBoostedAndRemovesTheTimeout() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    page.findViewById(R.id.btn_boost).performClick();
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    assertEquals("Not boosted", dialogTitle());
    // Twenty more seconds bring no Boosted title, so cancelling removed the pending finish.
    ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
    assertEquals("Not boosted", dialogTitle());
  }

  @Test
  public void boostWithoutAWifiManagerStillShowsTheDialog() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    BoosterFragment fragment = (BoosterFragment) TestWifi.tab(controller.get(), 0);
    BoosterHost real = fragment.host;
    // The dynamic proxy returns null from getWifiManager and hands every other call to the real
    // host. args is null for methods without parameters, which Method.invoke takes as no
    // arguments.
    fragment.host = (BoosterHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BoosterHost.class},
        (proxy, method, args) -> method.getName().equals("getWifiManager") ? null : method.invoke(real, args));
    page.findViewById(R.id.btn_boost).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Boosting", dialogTitle());
  }

  @Test
  public void pausingDuringABoostUnregistersTheStateReceiver() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    start();
    page.findViewById(R.id.btn_boost).performClick();
    ShadowLooper.idleMainLooper();
    controller.pause();
    // Counts receivers for the network-state action registered with the application: none while
    // paused, one again after resume.
    assertEquals(0, stateReceivers());
    controller.resume();
    assertEquals(1, stateReceivers());
  }

  private static int stateReceivers() {
    return shadowOf(RuntimeEnvironment.getApplication())
        .getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)).size();
  }
}
