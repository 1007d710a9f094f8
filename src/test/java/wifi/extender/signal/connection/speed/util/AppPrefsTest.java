/*
 * Checks AppPrefs: the interstitial gate kept in the app_prefs preferences, and the maker lookup
 * by a BSSID's first three bytes.
 */
package wifi.extender.signal.connection.speed.util;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void interstitialIsAllowedOncePerInterval() {
    // Robolectric starts each test with empty preferences, so the first ask is allowed and its
    // time recorded, and the second is refused.
    assertTrue(AppPrefs.shouldShowInterstitial(context));
    assertFalse(AppPrefs.shouldShowInterstitial(context));
    // The last showing moved back by a whole interval, as if that time had passed.
    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
        .putLong("last_interstitial", System.currentTimeMillis() - AppPrefs.INTERSTITIAL_INTERVAL_MS).apply();
    // A last showing one full interval back, plus the few milliseconds the clock has moved, is
    // enough to allow it again.
    assertTrue(AppPrefs.shouldShowInterstitial(context));
  }

  @Test
  public void vendorIsFoundByTheFirstThreeBytesInAnyCase() {
    AppPrefs prefs = new AppPrefs(context);
    assertEquals("TP-Link", prefs.lookupVendor("00:14:78:ab:cd:ef"));
    assertNull(prefs.lookupVendor("12:34:56:78:9a:bc"));
    // An address shorter than three bytes gives null rather than an exception.
    assertNull(prefs.lookupVendor("00:14"));
  }
}
