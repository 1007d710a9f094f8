/*
 * Stand-in for the Crashlytics crash-reporting kit, which no registry serves: reports and log
 * lines go to Logcat instead of a server.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    static final String TAG = "Crashlytics";
    private static Crashlytics instance;

    public final Core core = new Core();

    public Crashlytics() {
        instance = this;
    }

    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    public static class Core {
        public void log(String message) {
            Log.i(TAG, message);
        }
    }
}
