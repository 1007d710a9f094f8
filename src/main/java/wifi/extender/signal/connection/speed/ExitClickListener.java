/*
 * Handles the rating dialog's negative button by finishing the main activity, so declining to rate
 * still completes the exit that the back press started.
 */
package wifi.extender.signal.connection.speed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitClickListener
        implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    ExitClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        activity.finish();
    }
}
