/*
 * Click handler for the boost button. ButterKnife's debouncing base drops rapid repeat taps, and
 * each accepted tap passes the view to BoosterFragment.boost.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.boost(view);
  }
}
