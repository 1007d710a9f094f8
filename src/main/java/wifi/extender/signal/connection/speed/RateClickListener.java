/*
 * Handles the rating dialog's positive button: it records in preferences that the user rated, then
 * opens the rating flow. Unlike the negative and cancel paths, it leaves the main activity
 * running.
 */
package wifi.extender.signal.connection.speed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import wifi.extender.signal.connection.speed.util.AppLauncher;
import wifi.extender.signal.connection.speed.util.AppPrefs;

class RateClickListener
        implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    RateClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        AppPrefs.setRated(activity);
        AppLauncher.rateApp(activity);
    }
}
