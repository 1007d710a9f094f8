/*
 * Checks the Networks tab under Robolectric. It covers the scan loop's link to the location
 * permission and to the activity lifecycle, how each row shows a network, the warning panel's
 * three states, and the interstitial and details screen that a row tap brings up. Networks are put
 * in range through TestWifi, and each scan is delivered by idling the main looper. The three
 * constant networks differ in strength, maker prefix, frequency and security, so every row field
 * gets tested.
 */
package wifi.extender.signal.connection.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import wifi.extender.signal.connection.speed.fragments.NetworkListFragment;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
  private static final ScanResult HOME = TestWifi.network("HomeNet", "00:14:78:12:34:56", -55, 2437, "[WPA2-PSK-CCMP][ESS]");
  /**
   * 2500 MHz and a prefix with no known maker, so this row shows no channel and no maker.
   */
  private static final ScanResult LAB = TestWifi.network("Lab", "12:34:56:78:9A:BC", -60, 2500, "[WEP]");
  private static final ScanResult CAFE = TestWifi.network("Cafe", "00:0C:42:55:66:77", -78, 2412, "[ESS]");

  private MainActivity activity;

  /** Starts the app with the Networks tab selected and one scan delivered while it shows. */
  private View showNetworks() {
    activity = TestWifi.startMain().get();
    TestWifi.selectTab(activity, 1);
    TestWifi.wifi().startScan();
    // The idle delivers the scan broadcast to the list.
    ShadowLooper.idleMainLooper();
    return TestWifi.tab(activity, 1).getView();
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private int hintsShown() {
    int count = 0;
    View content = activity.findViewById(android.R.id.content);
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    // Searches the activity's whole content view for the hint's text; isShown then filters out
    // hidden copies.
    content.findViewsWithText(found, "Tap a network to see its details", View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      if (view.isShown()) count++;
    }
    return count;
  }

  @Test
  public void scansWhileResumedOnceThePermissionIsGranted() {
    TestWifi.inRange(HOME, CAFE);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Without the permission the scanner asks for it with code 137 and runs no scan, so the list
    // is empty.
    assertEquals(137, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
    NetworkListFragment list = (NetworkListFragment) TestWifi.tab(controller.get(), 1);
    assertEquals(0, list.getNetworkCount());

    shadowOf(controller.get().getApplication()).grantPermissions(TestWifi.LOCATION);
    // Answering code 137 with a grant starts the first scan.
    controller.get().onRequestPermissionsResult(137, TestWifi.LOCATION, new int[] {0});
    ShadowLooper.idleMainLooper();
    assertEquals(2, list.getNetworkCount());

    TestWifi.selectTab(controller.get(), 1);
    TestWifi.inRange(HOME, CAFE, LAB);
    // The follow-up scan, posted after the delay, has run within 700 ms and picks up Lab.
    ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    assertEquals(3, list.getNetworkCount());

    // Once paused, the receiver is unregistered and the pending scan is cancelled, so neither this
    // broadcast nor two seconds of idling changes the count.
    controller.pause();
    TestWifi.inRange(HOME);
    controller.get().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals(3, list.getNetworkCount());
  }

  @Test
  public void networksTabListsStrongestFirstWithMakerChannelAndConnectedMark() throws Exception {
    TestWifi.connect("HomeNet", "00:14:78:12:34:56", -55);
    // Listed weakest first, yet the rows come out sorted by level: -55, then -60, then -78.
    TestWifi.inRange(CAFE, LAB, HOME);
    RecyclerView rows = (RecyclerView) showNetworks().findViewById(R.id.recycler_view);
    View home = rows.getChildAt(0);
    // WPA2-PSK in the capabilities shows as WPA/WPA2 PSK.
    assertEquals("HomeNet  [WPA/WPA2 PSK]", text(home, R.id.title));
    assertEquals("00:14:78:12:34:56", text(home, R.id.text1));
    // The maker is found from the 00:14:78 prefix.
    assertEquals("TP-Link", text(home, R.id.text2));
    // 2437 MHz is shown in GHz together with its channel.
    assertEquals("2.437 GHz, channel 6", text(home, R.id.text3));
    assertEquals("75", text(home, R.id.wifi_strength));
    // Only the row whose BSSID matches the connected network gets the mark.
    assertEquals(View.VISIBLE, home.findViewById(R.id.img_connected).getVisibility());
    View lab = rows.getChildAt(1);
    assertEquals("Lab  [WEP]", text(lab, R.id.title));
    // Empty, because lookupVendor returns null for this prefix.
    assertEquals("", text(lab, R.id.text2));
    assertEquals("2.500 GHz", text(lab, R.id.text3));
    assertEquals(View.GONE, lab.findViewById(R.id.img_connected).getVisibility());
    assertEquals("Cafe  [Open]", text(rows.getChildAt(2), R.id.title));

    // One hint shows after the scan, and it is hidden once 10 seconds have passed.
    assertEquals(1, hintsShown());
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertEquals(0, hintsShown());
  }

  @Test
  public void warningPanelForNoNetworksWifiOffAndDeniedPermission() {
    // Robolectric's radio announces no scan that found nothing, so the broadcast is sent here.
    TestWifi.inRange();
    View page = showNetworks();
    activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    ShadowLooper.idleMainLooper();
    assertEquals("No Wi-Fi networks found", text(page, R.id.wifiWarning_text));
    assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.wifiWarning_button).getVisibility());

    TestWifi.wifi().setWifiEnabled(false);
    shadowOf(activity.getApplication()).denyPermissions(TestWifi.LOCATION);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    page = TestWifi.tab(controller.get(), 1).getView();
    // With Wi-Fi off and the permission denied at once, the permission message wins.
    assertEquals("Scanning for networks needs the location permission", text(page, R.id.wifiWarning_text));

    shadowOf(activity.getApplication()).grantPermissions(TestWifi.LOCATION);
    // Pausing and resuming rereads the permission and the Wi-Fi state.
    controller.pause().resume();
    assertEquals("Wi-Fi is turned off", text(page, R.id.wifiWarning_text));
    assertEquals("Turn Wi-Fi on", text(page, R.id.wifiWarning_button));
    page.findViewById(R.id.wifiWarning_button).performClick();
    assertTrue(TestWifi.wifi().isWifiEnabled());
    // The button's text changes while Wi-Fi is coming on.
    assertEquals("Enabling…", text(page, R.id.wifiWarning_button));
  }

  @Test
  public void tapShowsTheInterstitialOnceThenOpensTheDetails() {
    TestWifi.inRange(HOME);
    RecyclerView rows = (RecyclerView) showNetworks().findViewById(R.id.recycler_view);
    ShadowLog.clear();
    rows.getChildAt(0).performClick();
    // The first tap shows exactly one interstitial before opening the details.
    assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("shown")).count());
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals(WifiDetailActivity.class.getName(), details.getComponent().getClassName());
    // The tapped ScanResult travels to the details screen as a parcelable extra.
    assertEquals("00:14:78:12:34:56", ((ScanResult) details.getParcelableExtra("wifi_detail_scan_result")).BSSID);

    rows.getChildAt(0).performClick();
    // The second tap falls within the interstitial interval, so the count stays at one while the
    // details still open.
    assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("shown")).count());
    assertNotNull(shadowOf(activity).getNextStartedActivity());
  }
}
