/*
 * A single stateless check of whether the activity holds a permission, compared against
 * PERMISSION_GRANTED; the scanner calls it before starting a scan.
 */
package wifi.extender.signal.connection.speed.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks shared by the scanner and the warning panels.
 */
public class ChartStateListener {
    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
