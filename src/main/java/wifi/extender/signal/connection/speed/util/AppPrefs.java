/*
 * Wraps the app's private SharedPreferences file. Instance methods read and write per-network
 * visibility through the Context given at construction. Static methods track the interstitial time
 * limit and the rated flag. lookupVendor answers from a static map that is filled from a raw
 * resource on first use and shared by every instance.
 */
package wifi.extender.signal.connection.speed.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import wifi.extender.signal.connection.speed.R;

/**
 * The app's settings, kept in its SharedPreferences, and the maker names of access points.
 */
public class AppPrefs {
    /**
     * An interstitial that is not forced shows at most once in this many milliseconds.
     */
    static final long INTERSTITIAL_INTERVAL_MS = 5 * 60 * 1000L;

    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_LAST_INTERSTITIAL = "last_interstitial";
    private static final String KEY_RATED = "rated";
    private static final String KEY_NETWORK_PREFIX = "network_enabled_";

    /**
     * Maps the first three bytes of a MAC address, as "00:14:78", to the maker's name. Read once
     * from res/raw/vendors.txt.
     */
    private static Map<String, String> vendors;

    private final Context context;

    public AppPrefs(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the BSSID is too short or its maker is not known.
     */
    public String lookupVendor(String bssid) {
        if (bssid == null || bssid.length() < 8) {
            return null;
        }
        // Only the first eight characters are matched, uppercased, so "00:14:78:12:34:56" looks up
        // "00:14:78". File keys are not uppercased, so only upper-case keys in the file can ever
        // match.
        return loadVendors(context).get(bssid.substring(0, 8).toUpperCase());
    }

    /**
     * Synchronized so that two threads arriving on first use neither read the file twice nor see
     * the map while it is being filled.
     */
    private static synchronized Map<String, String> loadVendors(Context context) {
        if (vendors == null) {
            vendors = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.vendors), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // A line needs more than nine characters. The first eight are the key, the
                    // ninth is skipped as a separator, and the trimmed rest is the name, so
                    // "00:14:78 Name" maps "00:14:78" to "Name".
                    if (line.length() > 9) {
                        vendors.put(line.substring(0, 8), line.substring(9).trim());
                    }
                }
            } catch (IOException e) {
                // On a read error the map keeps the lines read so far and, being non-null, is
                // never reloaded.
                e.printStackTrace();
            }
        }
        return vendors;
    }

    /**
     * A network that was never picked or unpicked is shown.
     */
    public boolean isNetworkEnabled(String key) {
        // The prefix keeps network keys apart from the other settings in the same file.
        return prefs(context).getBoolean(KEY_NETWORK_PREFIX + key, true);
    }

    /**
     * Every key whose index is among the checked ones is enabled, the others are disabled.
     */
    public void saveSelection(String[] keys, Integer[] checkedIndices) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Every listed key is turned off first, so any key absent from checkedIndices ends up
        // false; keys not in the array keep their stored value.
        for (String key : keys) {
            editor.putBoolean(KEY_NETWORK_PREFIX + key, false);
        }
        for (Integer index : checkedIndices) {
            // Each index must lie inside keys, or ArrayIndexOutOfBoundsException is thrown. With
            // keys {A, B} and indices {1}, A is saved false and B true.
            editor.putBoolean(KEY_NETWORK_PREFIX + keys[index], true);
        }
        // All the changes go into one apply, which writes in the background.
        editor.apply();
    }

    /**
     * True at most once per INTERSTITIAL_INTERVAL_MS. The time of each true answer is saved.
     */
    public static boolean shouldShowInterstitial(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = prefs(context);
        // A missing time reads as 0, so the first call always passes. After a show at t, a call at
        // t plus four minutes fails and one at t plus five passes.
        if (now - prefs.getLong(KEY_LAST_INTERSTITIAL, 0L) < INTERSTITIAL_INTERVAL_MS) {
            return false;
        }
        prefs.edit().putLong(KEY_LAST_INTERSTITIAL, now).apply();
        return true;
    }

    public static boolean shouldShowRatingDialog(Context context) {
        return !prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }
}
