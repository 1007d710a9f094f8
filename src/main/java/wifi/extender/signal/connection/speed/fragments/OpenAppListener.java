/*
 * Click handler for one app card: it opens the card's package through AppLauncher, then logs an
 * analytics event naming it.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import wifi.extender.signal.connection.speed.util.AppLauncher;

class OpenAppListener implements View.OnClickListener {
    final OurAppsFragment fragment;
    final OurAppInfo appInfo;

    OpenAppListener(final OurAppsFragment fragment, final OurAppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(final View v) {
        // The activity is read from the fragment at click time, not at construction.
        AppLauncher.openApp(this.fragment.getActivity(), this.appInfo.packageName);
        // The event is logged after the launch call, one event per click.
        Answers.getInstance().logCustom(new CustomEvent("App opened").putCustomAttribute("pcg", this.appInfo.packageName));
    }
}
