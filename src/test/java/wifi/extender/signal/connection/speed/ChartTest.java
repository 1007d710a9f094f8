/*
 * Drives the Signals tab end to end under Robolectric. Two networks are put in range, and each
 * scan is delivered by idling the main looper. The test checks the drawn series' labels, colours
 * and values, both before and after the network picker turns one network off.
 */
package wifi.extender.signal.connection.speed;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
  private static LineData scanAndDraw(LineChart chart) {
    // Idling the main looper delivers the scan broadcast and lets the chart redraw before its data
    // is read.
    TestWifi.wifi().startScan();
    ShadowLooper.idleMainLooper();
    return chart.getData();
  }

  @Test
  public void signalsTabDrawsEnabledNetworksAndThePickerChangesThem() {
    TestWifi.inRange(TestWifi.network("HomeNet", "00:14:78:12:34:56", -55, 2437, "[WPA2-PSK]"),
        TestWifi.network("Cafe", "00:0C:42:55:66:77", -78, 2412, "[ESS]"));
    MainActivity activity = TestWifi.startMain().get();
    TestWifi.selectTab(activity, 2);
    View page = TestWifi.tab(activity, 2).getView();
    LineChart chart = (LineChart) page.findViewById(R.id.chart);

    LineData data = scanAndDraw(chart);
    // Two labels mean the chart has taken two scans by now, the last of them being this one.
    assertEquals(Arrays.asList("1", "2"), data.getXVals());
    LineDataSet home = data.getDataSets().get(0);
    assertEquals("HomeNet", home.getLabel());
    assertEquals(Color.parseColor("#6639b6"), home.getColor());
    // -55 is stored as -55 + 100 = 45 at the second scan's index.
    assertEquals(45f, home.getYVals().get(1).getVal(), 0f);
    assertEquals("Cafe", data.getDataSets().get(1).getLabel());
    assertEquals(Color.parseColor("#8ac249"), data.getDataSets().get(1).getColor());
    // 35.7 less 100 is -64.3, shown as -65, so the axis label is rounded down.
    assertEquals("-65", chart.getAxisLeft().getFormattedLabel(35.7f));

    page.findViewById(R.id.btn_pick_networks).performClick();
    ShadowLooper.idleMainLooper();
    MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("HomeNet", picker.getListView().getAdapter().getItem(0).toString());
    assertEquals("Cafe", picker.getListView().getAdapter().getItem(1).toString());
    // Both start checked, because a network that was never picked is enabled.
    assertArrayEquals(new Integer[] {0, 1}, picker.getSelectedIndices());
    // Keeping only index 1 saves HomeNet as disabled.
    picker.setSelectedIndices(new Integer[] {1});
    picker.getActionButton(DialogAction.POSITIVE).performClick();

    data = scanAndDraw(chart);
    assertEquals(1, data.getDataSets().size());
    assertEquals("Cafe", data.getDataSets().get(0).getLabel());
    // Colours follow the drawn order, so Cafe, now first, takes the first colour.
    assertEquals(Color.parseColor("#6639b6"), data.getDataSets().get(0).getColor());
  }
}
