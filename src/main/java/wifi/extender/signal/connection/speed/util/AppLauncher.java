/*
 * Static helpers that each build an intent or a dialog from the given activity and then start or
 * show it at once. rateApp and openApp both fall back on openStorePage, which picks the store
 * app's link or the web link depending on whether any activity resolves the first.
 */
package wifi.extender.signal.connection.speed.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import wifi.extender.signal.connection.speed.R;

/**
 * The drawer's and the Our apps tab's actions that leave the screen or show an app dialog.
 */
public class AppLauncher {
    public static void showAbout(Activity activity) {
        String version;
        try {
            // Flags 0 asks only for the basic package info; versionName fills the about text's
            // format argument.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the version is left empty, so the dialog still shows.
            version = "";
        }
        new MaterialDialog.Builder(activity)
            .title(R.string.app_name)
            .content(activity.getString(R.string.about_text, version))
            .positiveText(R.string.dlg_ok)
            .show();
    }

    public static void showLicenses(Activity activity) {
        new MaterialDialog.Builder(activity)
            .title(R.string.action_license)
            .content(R.string.licenses_text)
            .positiveText(R.string.dlg_ok)
            .show();
    }

    public static void rateApp(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * A draft with the app's name as subject. The user enters the address.
     */
    public static void sendFeedback(Activity activity) {
        // A mailto URI with no address limits the chooser to mail apps and leaves the recipient
        // blank.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_feedback)));
    }

    /**
     * Launches the app when it is installed, else opens its store page.
     */
    public static void openApp(Activity activity, String packageName) {
        // Null when the package is not installed or has no launcher activity; both cases go to the
        // store page.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            openStorePage(activity, packageName);
        }
    }

    /**
     * The store app's page, or the store's web page where no store app answers.
     */
    private static void openStorePage(Activity activity, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Null means no installed app handles the market scheme, and starting that intent would
        // throw ActivityNotFoundException.
        if (market.resolveActivity(activity.getPackageManager()) == null) {
            market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(market);
    }
}
