/*
 * Checks MainActivity's shell under Robolectric: the toolbar, tabs and drawer built on start, each
 * drawer and menu action, the Our apps cards, and the order in which back closes the drawer, steps
 * through tabs, asks for a rating and exits. setUp starts a fresh activity for each test. Helpers
 * read logged lines, the latest dialog's text and the drawer's settled state. Each drawer action
 * is judged by whether the drawer stays open and by the dialog, log line or started intent it
 * leaves behind.
 */
package wifi.extender.signal.connection.speed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import wifi.extender.signal.connection.speed.util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;
  private DrawerLayout drawer;
  private TabLayout tabs;

  @Before
  public void setUp() {
    activity = TestWifi.startMain().get();
    drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    tabs = (TabLayout) activity.findViewById(R.id.tabs);
  }

  private static boolean logged(String tag, String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // A substring match, so any message that contains the text counts.
      if (item.msg.contains(text)) return true;
    }
    return false;
  }

  private static String dialogText() {
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    // Title and content are joined with "|" so that one contains check can match either of them.
    return dialog.getTitleView().getText() + "|" + dialog.getContentView().getText();
  }

  /** Lets the drawer's slide finish; nothing draws it here, so its scroll is driven by hand. */
  private boolean settleDrawer() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // computeScroll advances the drawer's slide by hand, since no frame is drawn to drive it.
    drawer.computeScroll();
    return drawer.isDrawerVisible(GravityCompat.START);
  }

  /** Opens the drawer, taps the item and tells whether the drawer stayed open. */
  private boolean tapDrawerItem(int id) {
    drawer.openDrawer(GravityCompat.START);
    // Fails early if the drawer never opened, so the returned value reflects only the tap.
    assertTrue(settleDrawer());
    NavigationView nav = (NavigationView) activity.findViewById(R.id.navigation_view);
    // Flags 0 runs the item's handler as a real tap would.
    nav.getMenu().performIdentifierAction(id, 0);
    return settleDrawer();
  }

  @Test
  public void startShowsToolbarFourTabsAndDrawer() {
    assertNotNull(activity.getSupportActionBar());
    assertEquals(4, tabs.getTabCount());
    String[] titles = {"Booster", "Networks", "Signals", "Our apps"};
    for (int i = 0; i < 4; i++) {
      assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
    }
    NavigationView nav = (NavigationView) activity.findViewById(R.id.navigation_view);
    assertEquals(1, nav.getHeaderCount());
    assertEquals(5, nav.getMenu().size());
    // A line logged during start-up under the tag checked here.
    assertTrue(logged("Fabric", "Crashlytics"));
  }

  @Test
  public void drawerItemsDoTheirPartAndCloseOrStay() {
    // About, licenses and ads close the drawer; rating and feedback leave it open.
    assertFalse(tapDrawerItem(R.id.action_about));
    assertTrue(dialogText().contains("Version 1.0"));

    assertFalse(tapDrawerItem(R.id.action_license));
    assertTrue(dialogText().contains("Apache License 2.0"));

    assertFalse(tapDrawerItem(R.id.action_ads));
    // The interstitial reports a show by logging "shown" under its tag.
    assertTrue(logged("InterstitialAd", "shown"));

    assertTrue(tapDrawerItem(R.id.action_rating));
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // endsWith holds for both the market link and the web link, so the check passes whichever one
    // the store check picks.
    assertTrue(store.getDataString().endsWith("details?id=" + activity.getPackageName()));

    assertTrue(tapDrawerItem(R.id.action_feedback));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The chooser wraps the mail intent in EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // The subject is the app's name.
    assertEquals("Wi-Fi Signal", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  @Test
  public void recommendedAppsShowsTheForcedInterstitial() {
    // Clearing the log ensures the line checked below comes from this click and not from setUp.
    ShadowLog.clear();
    assertTrue(shadowOf(activity).clickMenuItem(R.id.action_recommended_apps));
    // The shown line proves the forced path, which skips the time limit.
    assertTrue(logged("InterstitialAd", "shown"));
  }

  @Test
  public void ourAppsCardOpensTheStorePageOrTheInstalledAppAndLogsIt() {
    TestWifi.selectTab(activity, 3);
    android.view.View page = TestWifi.tab(activity, 3).getView();
    assertEquals("Scanner", ((TextView) page.findViewById(R.id.our_app_scanner_layout)
        .findViewById(R.id.our_app_name)).getText().toString());

    page.findViewById(R.id.our_app_cleaner_layout).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertTrue(store.getDataString().endsWith("details?id=com.example.cleaner"));
    // The open is also logged, with the package as its parameter.
    assertTrue(logged("Answers", "App opened {pcg=com.example.cleaner}"));

    // An installed app is launched instead.
    PackageInfo hacker = new PackageInfo();
    hacker.packageName = "com.example.hacker";
    // getLaunchIntentForPackage returns an intent only when the package is installed and a
    // launcher activity resolves for it, so both are registered; without them the click would go
    // to the store.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hacker);
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.hacker");
    ActivityInfo main = new ActivityInfo();
    main.packageName = "com.example.hacker";
    main.name = "Main";
    android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
    resolve.activityInfo = main;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    page.findViewById(R.id.our_app_hacker_layout).performClick();
    assertEquals("com.example.hacker", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
  }

  @Test
  public void backClosesDrawerThenStepsTabsLeft() {
    TestWifi.selectTab(activity, 2);
    drawer.openDrawer(GravityCompat.START);
    settleDrawer();
    // The first back only closes the drawer, leaving tab 2 selected.
    activity.onBackPressed();
    assertFalse(settleDrawer());
    assertEquals(2, tabs.getSelectedTabPosition());
    activity.onBackPressed();
    // With the drawer closed, back moves one tab to the left.
    assertEquals(1, tabs.getSelectedTabPosition());
  }

  @Test
  public void backOnFirstTabAsksForRatingUntilRated() {
    // On the first tab, with the app not yet rated, back shows the rating dialog instead of
    // exiting.
    activity.onBackPressed();
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("Rate this app", dialog.getTitleView().getText().toString());
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    // Yes marks the app as rated, opens the store and keeps the activity open.
    assertFalse(AppPrefs.shouldShowRatingDialog(activity));
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    // Once the app is rated, the first back only warns with a toast and the second one finishes.
    assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void ratingDialogNoAndCancelCloseTheActivity() {
    activity.onBackPressed();
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    // No finishes the activity at once.
    assertTrue(activity.isFinishing());

    // No left the app unrated, so a second activity asks again.
    MainActivity other = TestWifi.startMain().get();
    other.onBackPressed();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.cancel();
    // Dialog.cancel delivers its cancel through a message on the main looper, so the looper is
    // idled before the check.
    ShadowLooper.idleMainLooper();
    assertTrue(other.isFinishing());
    // Cancelling closes the activity as No does, but it too leaves the app unrated.
    assertTrue(AppPrefs.shouldShowRatingDialog(other));
  }
}
