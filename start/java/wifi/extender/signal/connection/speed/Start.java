/*
 * Everything the run shows comes from the text file and the layouts, so a change to either changes
 * the printed rows and images. The radio is loaded into the shadows before MainActivity is built.
 * setup() takes the activity to resumed, and whatever it reads then must already be there. Each
 * tab is then selected, given a scan and idled before its window is drawn.
 */
package wifi.extender.signal.connection.speed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app in its host: MainActivity through Robolectric's activity controller, the phone's
 * Wi-Fi read from stubs/wifi/networks.txt into Robolectric's Wi-Fi shadows. It grants the location
 * permission as a user would, lets the radio deliver a scan, prints the tab titles and the network
 * list's rows and writes a PNG of each tab to target/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
  @Test
  public void start() throws Exception {
    WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    List<ScanResult> scanResults = new ArrayList<>();
    // The path is relative, so the run must start in the project root; a missing file fails the
    // test with an IOException.
    for (String line : Files.readAllLines(Paths.get("stubs/wifi/networks.txt"))) {
      // Fields are split on a literal pipe. A connected line needs seven fields: kind, SSID,
      // BSSID, RSSI, IP, link speed and MAC. A network line needs six: kind, SSID, BSSID, level,
      // frequency and capabilities. Fewer fields throw. split drops trailing empty fields, so a
      // network line with empty capabilities throws too. Blank lines and other kinds are skipped.
      String[] f = line.split("\\|");
      if (f[0].equals("connected")) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(f[1]);
        shadowOf(info).setBSSID(f[2]);
        shadowOf(info).setRssi(Integer.parseInt(f[3]));
        shadowOf(info).setInetAddress(InetAddress.getByName(f[4]));
        shadowOf(info).setLinkSpeed(Integer.parseInt(f[5]));
        shadowOf(info).setMacAddress(f[6]);
        // A later connected line replaces an earlier one.
        shadowOf(wifiManager).setConnectionInfo(info);
      } else if (f[0].equals("network")) {
        ScanResult result = new ScanResult();
        result.SSID = f[1];
        result.BSSID = f[2];
        result.level = Integer.parseInt(f[3]);
        result.frequency = Integer.parseInt(f[4]);
        result.capabilities = f[5];
        scanResults.add(result);
      }
    }
    shadowOf(wifiManager).setScanResults(scanResults);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    // Same permission steps as TestWifi.startMain, with the callback called directly.
    activity.onRequestPermissionsResult(137, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
    ShadowLooper.idleMainLooper();

    TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      tabs.getTabAt(i).select();
      // Each scan draws the selected tab.
      wifiManager.startScan();
      // Runs the posted work so the selected tab is drawn before it is captured.
      ShadowLooper.idleMainLooper();
      System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
      View root = activity.getWindow().getDecorView();
      // NATIVE graphics mode makes draw render real pixels; at w360dp-h640dp and xhdpi, two pixels
      // per dp, the screen is 720 by 1280.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      // target/ must already exist. PNG is lossless, so the quality of 100 has no effect.
      try (FileOutputStream out = new FileOutputStream("target/start-tab-" + i + ".png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }

    // This is page 1's tag; the loop above selected that tab, so the page has been created.
    View networkList = activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.container + ":1").getView();
    RecyclerView rows = networkList.findViewById(R.id.recycler_view);
    // Child views are only the rows laid out on screen, so networks below the bottom edge are not
    // printed.
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      System.out.println("Network: " + text(row, R.id.title) + " | " + text(row, R.id.text1) + " | "
          + text(row, R.id.text2) + " | " + text(row, R.id.text3) + " | " + text(row, R.id.wifi_strength) + " %"
          + (row.findViewById(R.id.img_connected).getVisibility() == View.VISIBLE ? " | connected" : ""));
    }
  }

  private static CharSequence text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText();
  }
}
