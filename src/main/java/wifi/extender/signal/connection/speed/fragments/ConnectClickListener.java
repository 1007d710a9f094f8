/*
 * Click handler for the connect button. ButterKnife's debouncing base drops rapid repeat taps, and
 * each accepted tap calls BoosterFragment.connectToWifi with the view.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.connectToWifi(view);
  }
}
