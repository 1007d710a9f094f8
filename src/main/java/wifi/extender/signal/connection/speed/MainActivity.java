/*
 * Main screen that holds a navigation drawer, a tabbed pager of network views, and the ad and
 * rating prompts around them. A NetworkListStateListener created with 700L is resumed, paused and
 * stopped with the activity lifecycle, and it calls onScanResults. That method routes each batch
 * to the list tab and the chart history according to the selected tab. A tapped network arrives
 * through onScanResult, which may show an interstitial first and then opens WifiDetailActivity
 * with the ScanResult as an extra. Back presses close the drawer, then step left through the tabs,
 * and on the first tab need a second press within 2500 ms or go through a rating dialog before
 * exiting.
 */
package wifi.extender.signal.connection.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import wifi.extender.signal.connection.speed.util.AdManager;
import wifi.extender.signal.connection.speed.util.AppLauncher;
import wifi.extender.signal.connection.speed.util.AppPrefs;
import wifi.extender.signal.connection.speed.util.ChartSettings;
import wifi.extender.signal.connection.speed.util.NetworkListStateListener;
import wifi.extender.signal.connection.speed.util.ScanHost;
import wifi.extender.signal.connection.speed.adapters.NetworkPagerAdapter;
import wifi.extender.signal.connection.speed.fragments.ChartSettingsProvider;
import wifi.extender.signal.connection.speed.fragments.NetworkListFragment;
import wifi.extender.signal.connection.speed.fragments.NetworkScanCallback;

public class MainActivity extends AppCompatActivity implements
    ScanHost, ChartSettingsProvider, NetworkScanCallback {

  /**
   * Its resume, pause and stop calls follow the activity lifecycle below, and its WifiManager is
   * handed to fragments through getWifiManager.
   */
  private NetworkListStateListener scanner;
  private NetworkPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  private TabLayout tabLayout;

  /**
   * Every scan batch is fed into this in refreshNetworkHistory, even while the chart tab is
   * hidden, and fragments reach it through getChartSettings.
   */
  private ChartSettings networkHistory;

  /**
   * Keeps the detail hint snackbar to one showing per activity instance: the first time results
   * arrive while the list tab is selected.
   */
  private boolean snackbarShown;

  @Bind(R.id.drawer_layout) DrawerLayout mDrawer;
  @Bind(R.id.navigation_view) NavigationView mNavView;

  /**
   * Package-visible so AdClosedListener can reload the interstitial after the ad closes.
   */
  AdManager adManager;

  /**
   * Time of the last press that showed the exit toast; starting at 0 means the first press can
   * never pass the 2500 ms check and exit.
   */
  private long lastBackPressTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Crash reporting starts before the layout and the rest of setup, so failures later in
    // onCreate can be logged.
    Fabric.with(this, new Crashlytics());

    setContentView(R.layout.activity_main);
    // Binding must follow setContentView, because the bound views only exist once the layout is
    // inflated.
    ButterKnife.bind(this);

    networkHistory = new ChartSettings();
    // Created here, but it only starts working when onResume calls resume.
    scanner = new NetworkListStateListener(700L, this);

    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    setupDrawer(toolbar);
    setupViewPager();

    snackbarShown = false;

    adManager = new AdManager(this);
  }

  private void setupDrawer(final Toolbar toolbar) {
    mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    mNavView = (NavigationView) findViewById(R.id.navigation_view);
    mNavView.inflateHeaderView(R.layout.drawer_header);
    mNavView.setNavigationItemSelectedListener(new NavigationListener(this));

    final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    mDrawer.addDrawerListener(drawerToggle);
    // Brings the toolbar's drawer toggle icon in line with the drawer's current open or closed
    // state.
    drawerToggle.syncState();
  }

  // Returns whether the drawer should be closed after handling the item
  boolean handleMenuItem(final int menuItemId) {
    // Rating and feedback return false and leave the drawer open; about, ads, licenses and unknown
    // ids return true so the caller closes it.
    boolean status = true;

    switch (menuItemId) {
      case R.id.action_about:
        AppLauncher.showAbout(this);
        break;
      case R.id.action_ads:
        adManager.showAds(this, true);
        break;
      case R.id.action_rating:
        AppLauncher.rateApp(this);
        status = false;
        break;
      case R.id.action_feedback:
        AppLauncher.sendFeedback(this);
        status = false;
        break;
      case R.id.action_license:
        AppLauncher.showLicenses(this);
        break;
      default:
        break;
    }

    return status;
  }

  private void setupViewPager() {
    viewPager = (ViewPager) findViewById(R.id.container);
    // Keeps up to four pages on each side alive, so the list and chart fragments can still receive
    // scan results while another tab is shown.
    viewPager.setOffscreenPageLimit(4);

    pagerAdapter = new NetworkPagerAdapter(this, viewPager.getId());
    viewPager.setAdapter(pagerAdapter);

    tabLayout = (TabLayout) findViewById(R.id.tabs);
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    boolean status;

    //noinspection SimplifiableIfStatement
    if (item.getItemId() == R.id.action_recommended_apps) {
      adManager.showAds(this, true);
      status = true;
    } else {
      status = super.onOptionsItemSelected(item);
    }

    return status;
  }

  @Override
  public void onScanResults(final List<ScanResult> networks) {
    // Tab index 1 is treated as the network list and index 2 as the chart.
    final int selectedTab = tabLayout.getSelectedTabPosition();

    updateNetworkList(networks, selectedTab == 1);
    refreshNetworkHistory(networks, selectedTab == 2);
  }

  private void updateNetworkList(final List<ScanResult> networks, final boolean networkListVisible) {
    final NetworkListFragment networkListFragment = pagerAdapter.getNetworkListFragment();

    if (networkListFragment != null) {
      // The list is refreshed when it is visible or still empty, so a later switch to the list tab
      // shows data instead of a blank list.
      if (networkListVisible || networkListFragment.getNetworkCount() == 0) {
        networkListFragment.showNetworks(networks);
        // The hint appears only when the list is actually visible, not when it is filled in the
        // background.
        if (!snackbarShown && networkListVisible) {
          snackbarShown = true;
          Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
        }
      }
    }
  }

  private void refreshNetworkHistory(final List<ScanResult> networks, boolean chartVisible) {
    // The chart counts as visible only if its fragment exists; for example, with tab 2 selected
    // and the fragment present, history is updated with false and then drawn.
    chartVisible = pagerAdapter.getChartFragment() != null && chartVisible;
    networkHistory.update(networks, !chartVisible);
    if (chartVisible) {
      pagerAdapter.getChartFragment().showScanResults(networkHistory);
    }
  }

  @Override
  public void onBackPressed() {
    // An open drawer takes priority; the back press only closes it.
    if (mDrawer.isDrawerVisible(mNavView)) {
      mDrawer.closeDrawers();
    } else {
      final int selectedTab = tabLayout.getSelectedTabPosition();

      // For example, on tab 2 back selects tab 1; only on tab 0 does the exit logic run.
      if (selectedTab > 0) {
        final TabLayout.Tab tab = tabLayout.getTabAt(selectedTab - 1);
        if (tab != null) {
          tab.select();
        }
      } else {
        handleBackPress();
      }
    }
  }

  private void handleBackPress() {
    final long time = System.currentTimeMillis();
    // For example, a toast at time t records t; a press at t+2000 exits, but a press at t+3000
    // shows the toast again and records the new time.
    if (time - lastBackPressTime <= 2500L) {
      super.onBackPressed();
    } else {
      // The rating dialog path does not update lastBackPressTime, so exiting then depends on the
      // dialog's buttons or its cancellation.
      if (AppPrefs.shouldShowRatingDialog(this)) {
        showRatingDialog();
      } else {
        Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
        lastBackPressTime = time;
      }
    }
  }

  private void showRatingDialog() {
    // Positive marks the app as rated and opens rating without finishing; negative or cancelling
    // the dialog finishes the activity.
    new MaterialDialog.Builder(this)
      .iconRes(R.drawable.ic_star_48dp)
      .title(R.string.dlg_rating_title)
      .content(R.string.dlg_rating_text)
      .positiveText(R.string.dlg_ration_btn_pos)
      .negativeText(R.string.dlg_ration_btn_neg)
      .onPositive(new RateClickListener(this))
      .onNegative(new ExitClickListener(this))
      .cancelListener(new CancelExitListener(this))
      .show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    scanner.resume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    scanner.pause(this);
  }

  @Override
  protected void onStop() {
    // Scanning stops before the superclass's onStop runs.
    scanner.stop();
    super.onStop();
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Scanning restarts only for request code 137, and only when the first requested permission
    // was granted; an empty result array is ignored.
    if (requestCode == 137) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        scanner.startScan(this);
      }
    }
  }

  @Override
  public void onScanResult(final ScanResult scanResult) {
    // The ad is shown only when it is loaded and preferences allow it; the detail screen is then
    // opened by AdClosedListener after the ad closes.
    if (adManager.isInterstitialLoaded(this) && AppPrefs.shouldShowInterstitial(this)) {
      final InterstitialAd interstitialAd = adManager.getInterstitialAd();
      interstitialAd.setAdListener(new AdClosedListener(this, scanResult));
      interstitialAd.show();
    } else {
      startDetailActivity(scanResult);
    }
  }

  final void startDetailActivity(final ScanResult scanResult) {
    final Intent detailActivityIntent = new Intent(this, WifiDetailActivity.class);
    // The key must match the one WifiDetailActivity reads in onCreate and writes in
    // onSaveInstanceState.
    detailActivityIntent.putExtra("wifi_detail_scan_result", scanResult);
    startActivity(detailActivityIntent);
  }

  @Override
  public WifiManager getWifiManager() {
    return scanner.getWifiManager();
  }

  @Override
  public ChartSettings getChartSettings() {
    return networkHistory;
  }

  @Override
  public void refreshConnectionState() {
    // Unlike the menu entries, this passes false when showing ads.
    adManager.showAds(this, false);
  }

  @Override
  public void registerReceiverSafely(final BroadcastReceiver receiver, final IntentFilter filter) {
    // Any failure to register is printed and sent to Crashlytics instead of being thrown to the
    // caller; unregisterReceiverSafely below does the same.
    try {
      this.registerReceiver(receiver, filter);
    } catch (Exception ex) {
      ex.printStackTrace();
      Crashlytics.logException(ex);
    }
  }

  @Override
  public void unregisterReceiverSafely(final BroadcastReceiver receiver) {
    try {
      this.unregisterReceiver(receiver);
    } catch (Exception ex) {
      ex.printStackTrace();
      Crashlytics.logException(ex);
    }
  }

  @Override
  public Context getAppContext() {
    // The activity itself serves as the context for callers of the ScanHost interface.
    return this;
  }
}
