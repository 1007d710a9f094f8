/*
 * Shapes the phone's Wi-Fi for the Robolectric tests and drives the app's screens. Tests set the
 * radio first with network, inRange and connect, which write into the shadow of the application's
 * WifiManager. Only then do they start an activity, so it reads that state. Helpers that act on
 * the UI idle the main looper, so posted work has run before a test reads views.
 */
package wifi.extender.signal.connection.speed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** The phone's Wi-Fi for the tests, through Robolectric's shadows. */
public final class TestWifi {
  public static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

  /** Counts reassociate calls, which Robolectric's own shadow leaves to the framework. */
  @Implements(WifiManager.class)
  public static class CountingWifiManager extends ShadowWifiManager {
    /**
     * Static, so it is shared by all tests in the same class loader and keeps counting across
     * them; a test must set it to 0 before it counts.
     */
    public static int reassociations;

    @Implementation
    protected boolean reassociate() {
      reassociations++;
      return true;
    }
  }

  public static WifiManager wifi() {
    return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
  }

  public static ScanResult network(String ssid, String bssid, int level, int frequency, String capabilities) {
    // Public fields are set directly, so no scan is needed; level is in dBm and frequency in MHz,
    // for example -60 and 5180.
    ScanResult result = new ScanResult();
    result.SSID = ssid;
    result.BSSID = bssid;
    result.level = level;
    result.frequency = frequency;
    result.capabilities = capabilities;
    return result;
  }

  public static void inRange(ScanResult... results) {
    shadowOf(wifi()).setScanResults(new ArrayList<>(Arrays.asList(results)));
  }

  /**
   * Only SSID, BSSID and RSSI vary; the address, the 65 Mbps link speed and the MAC are fixed, and
   * BoosterFragmentTest expects exactly these in its rows.
   */
  public static void connect(String ssid, String bssid, int rssi) throws Exception {
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(ssid);
    shadowOf(info).setBSSID(bssid);
    shadowOf(info).setRssi(rssi);
    shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
    shadowOf(info).setLinkSpeed(65);
    shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
    shadowOf(wifi()).setConnectionInfo(info);
  }

  /** Starts MainActivity and grants the location permission as the user would when asked. */
  public static ActivityController<MainActivity> startMain() {
    // setup() runs create, start and resume. The grant comes before the callback so that a check
    // made there finds the permission held. The callback is called directly because Robolectric
    // shows no permission dialog.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    controller.get().onRequestPermissionsResult(137, LOCATION, new int[] {PackageManager.PERMISSION_GRANTED});
    ShadowLooper.idleMainLooper();
    return controller;
  }

  public static void selectTab(MainActivity activity, int position) {
    ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
    ShadowLooper.idleMainLooper();
  }

  public static Fragment tab(MainActivity activity, int position) {
    // FragmentPagerAdapter's tag is this prefix, the pager's view id and the position; a page the
    // pager has not created yet gives null.
    return activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
  }

  /** The text of one row of a list, bound the way the list binds it. */
  public static String row(RecyclerView list, int position, int textId) {
    // A fresh holder of view type 0 is bound off screen, so any position can be read whether or
    // not the list has laid that row out.
    RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
    list.getAdapter().onBindViewHolder(holder, position);
    return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
  }

  private TestWifi() {}
}
