/*
 * Checks how ChartSettings turns successive scans into chart series. It expects one x label per
 * scan, one point per network per scan, and a cap of MAX_SCANS. The cap may be applied inside
 * update or on the draw path.
 */
package wifi.extender.signal.connection.speed.util;

import static org.junit.Assert.*;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wifi.extender.signal.connection.speed.TestWifi;

@RunWith(RobolectricTestRunner.class)
public class ChartSettingsTest {
  private static final ScanResult A = TestWifi.network("A", "00:00:00:00:00:0A", -50, 2412, "");
  private static final ScanResult B = TestWifi.network("B", "00:00:00:00:00:0B", -70, 2412, "");

  /**
   * Finds a series by network name; it gives null when no series has that name.
   */
  private static List<Entry> series(ChartSettings settings, String ssid) {
    for (Map.Entry<String, NetworkSeries> entry : settings.getEntries()) {
      if (entry.getValue().name.equals(ssid)) return entry.getValue().entries;
    }
    return null;
  }

  @Test
  public void keepsOnePointPerNetworkPerScanShiftedBy100() {
    ChartSettings settings = new ChartSettings();
    settings.update(Arrays.asList(A, B), false);
    settings.update(Collections.singletonList(A), false);
    assertEquals(Arrays.asList("1", "2"), settings.getXValues());
    assertEquals(2, settings.getCount());
    List<Entry> a = series(settings, "A");
    assertEquals(2, a.size());
    // Level -50 plus 100 gives the plotted 50.
    assertEquals(50f, a.get(0).getVal(), 0f);
    assertEquals(1, a.get(1).getXIndex());
    // B missed the second scan, so it has only one point.
    assertEquals(1, series(settings, "B").size());
  }

  @Test
  public void keepsTheLastScansWhetherTrimmedByUpdateOrByTheDraw() {
    for (boolean trimInUpdate : new boolean[] {true, false}) {
      ChartSettings settings = new ChartSettings();
      // The first scan holds A and B, then MAX_SCANS scans hold A alone, which is one scan more
      // than the cap.
      settings.update(Arrays.asList(A, B), trimInUpdate);
      for (int i = 1; i <= ChartSettings.MAX_SCANS; i++) {
        settings.update(Collections.singletonList(A), trimInUpdate);
      }
      // Without trimming in update, every scan stays until each series is prepared and
      // finishSeries runs, as a draw would do.
      if (!trimInUpdate) {
        assertEquals(ChartSettings.MAX_SCANS + 1, settings.getXValues().size());
        for (Map.Entry<String, NetworkSeries> entry : settings.getEntries()) {
          settings.prepareSeries(entry);
        }
        settings.finishSeries();
      }
      List<String> labels = settings.getXValues();
      assertEquals(ChartSettings.MAX_SCANS, labels.size());
      // The oldest scan is dropped, so labels start at 2 and A's points are renumbered from 0. B's
      // only point was in that scan, which leaves its series empty rather than gone.
      assertEquals("2", labels.get(0));
      List<Entry> a = series(settings, "A");
      assertEquals(ChartSettings.MAX_SCANS, a.size());
      assertEquals(0, a.get(0).getXIndex());
      assertEquals(ChartSettings.MAX_SCANS - 1, a.get(a.size() - 1).getXIndex());
      assertTrue(series(settings, "B").isEmpty());
    }
  }
}
