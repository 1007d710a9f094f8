/*
 * Checks WifiUtils' plain conversions, with no Android runner: security label, signal percent and
 * channel.
 */
package wifi.extender.signal.connection.speed.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class WifiUtilsTest {
  @Test
  public void securityLabelPrefersEapThenPskThenWep() {
    // EAP wins even when PSK comes first in the same string, and null counts as open.
    assertEquals("Enterprise(802.1x)", WifiUtils.getSecurityType("[WPA2-PSK-CCMP][WPA2-EAP-CCMP]"));
    assertEquals("WPA/WPA2 PSK", WifiUtils.getSecurityType("[WEP][WPA-PSK]"));
    assertEquals("WEP", WifiUtils.getSecurityType("[WEP][ESS]"));
    assertEquals("Open", WifiUtils.getSecurityType("[ESS]"));
    assertEquals("Open", WifiUtils.getSecurityType(null));
    assertEquals("Unknown", WifiUtils.getSecurityLabel("SAE"));
  }

  @Test
  public void signalPercentIsLinearAndClamped() {
    assertEquals(0, WifiUtils.getSignalPercent(-110));
    assertEquals(0, WifiUtils.getSignalPercent(-100));
    // The expected points lie on a line from 0 at -100 dBm, rising 100/60 per dBm and capped at
    // 100. For example, -70 gives 30*100/60 = 50.
    assertEquals(50, WifiUtils.getSignalPercent(-70));
    assertEquals(100, WifiUtils.getSignalPercent(-30));
  }

  @Test
  public void channelsComeFromTheTableAndUnknownFrequenciesGiveNone() {
    assertEquals(1, WifiUtils.getChannelFromFrequency(2412));
    assertEquals(14, WifiUtils.getChannelFromFrequency(2484));
    assertEquals(132, WifiUtils.getChannelFromFrequency(3660));
    assertEquals(36, WifiUtils.getChannelFromFrequency(5180));
    assertEquals(165, WifiUtils.getChannelFromFrequency(5825));
    // A frequency missing from the table gives 0, and the detail rows then leave the channel out.
    assertEquals(0, WifiUtils.getChannelFromFrequency(2500));
  }
}
