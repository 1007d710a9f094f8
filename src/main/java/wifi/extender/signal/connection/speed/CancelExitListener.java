/*
 * Finishes the main activity when the rating dialog is cancelled without a button press, so
 * cancelling it still completes the exit.
 */
package wifi.extender.signal.connection.speed;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    CancelExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.finish();
    }
}
