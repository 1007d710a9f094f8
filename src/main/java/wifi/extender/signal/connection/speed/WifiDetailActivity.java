/*
 * Detail screen for one Wi-Fi network, passed in from MainActivity as a ScanResult extra; it falls
 * back to saved state and finishes if neither holds one. A NetworkListStateListener created with
 * 400L runs from onResume until onPause and onStop, and it calls onScanResults. That method looks
 * for the same network by BSSID and SSID to refresh the dBm text, the percent and the animated
 * donut. When the network is absent, it shows the network-lost label instead.
 */
package wifi.extender.signal.connection.speed;

import android.animation.ValueAnimator;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import wifi.extender.signal.connection.speed.util.DividerDecoration;
import wifi.extender.signal.connection.speed.util.NetworkListStateListener;
import wifi.extender.signal.connection.speed.util.ScanHost;
import wifi.extender.signal.connection.speed.util.ViewUtils;
import wifi.extender.signal.connection.speed.util.WifiUtils;
import wifi.extender.signal.connection.speed.adapters.NetworkInfoAdapter;

public class WifiDetailActivity extends AppCompatActivity implements ScanHost {

  private ScanResult scanResult;
  private NetworkListStateListener scanner;

  @Bind(R.id.donut_progress) DonutProgress mDonut;
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  @Bind(R.id.wifi_strength) TextView mTxPercentage;
  @Bind(R.id.wifi_strength_dbm) TextView mTxDBm;
  @Bind(R.id.network_lost) TextView mTxNetworkLost;
  @Bind(R.id.donut_layout) RelativeLayout mDonutLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wifi_detail);

    // The intent extra takes precedence; the saved bundle, stored under the same key, is consulted
    // only when the extra is missing.
    scanResult = getIntent().getParcelableExtra("wifi_detail_scan_result");
    if (scanResult == null) {
      scanResult = savedInstanceState == null
          ? null : savedInstanceState.getParcelable("wifi_detail_scan_result");
      if (scanResult == null) {
        // No valid information to process
        finish();
        // Returning here keeps the rest of onCreate from using a null scanResult or binding views
        // for an activity that is finishing.
        return;
      }
    }

    ButterKnife.bind(this);

    ViewUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(scanResult.SSID);
    }

    // Created after the views are bound because onResume relies on it and its callbacks update
    // those views.
    scanner = new NetworkListStateListener(400L, this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerDecoration(this, null));
    mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));

    updateSignalViews(scanResult);
  }

  private void updateSignalViews(final ScanResult scanResult) {
    mTxDBm.setText(String.format("%d dBm", scanResult.level));

    final int strength = WifiUtils.getSignalPercent(scanResult.level);
    mTxPercentage.setText(String.valueOf(strength));

    // Animates from the donut's current progress to the new percent over 200 ms. For example, a
    // donut at 40 with a new reading of 70 sweeps from 40 to 70.
    final ValueAnimator donutAnimator = ValueAnimator.ofInt(mDonut.getProgress(), strength);
    donutAnimator.setDuration(200L);
    donutAnimator.addUpdateListener(new DonutAnimatorListener(this));
    donutAnimator.start();
  }

  @Override
  public void onScanResults(final List<ScanResult> scanResults) {
    for (final ScanResult newScanResult : scanResults) {
      // Both BSSID and SSID must match; the first match refreshes the views and returns, so later
      // entries in the batch are ignored.
      if (newScanResult.BSSID.equals(scanResult.BSSID)
              && newScanResult.SSID.equals(scanResult.SSID)) {
        setConnectedState(true);
        updateSignalViews(newScanResult);
        return;
      }
    }
    // Reached when nothing in the batch matches, including an empty list, so the network is shown
    // as lost.
    setConnectedState(false);
  }

  private void setConnectedState(final boolean isConnected) {
    ViewUtils.setVisible(mDonutLayout, isConnected);
    ViewUtils.setVisible(mTxNetworkLost, !isConnected);
  }

  @Override
  protected void onResume() {
    super.onResume();
    scanner.resume(this);
    // Until the first scan batch arrives, the donut is shown only if Wi-Fi is enabled.
    setConnectedState(scanner.getWifiManager().isWifiEnabled());
  }

  @Override
  protected void onPause() {
    super.onPause();
    scanner.pause(this);
  }

  @Override
  protected void onStop() {
    scanner.stop();
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    // Saving the result lets onCreate recover the network when the activity is recreated without
    // the intent extra.
    outState.putParcelable("wifi_detail_scan_result", scanResult);
    super.onSaveInstanceState(outState);
  }
}
