/*
 * Click handler for the chart's pick-networks button. The debouncing base ignores rapid repeat
 * taps, and each accepted tap calls ChartFragment.onBtnPickNetworksClick.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener {
  final ChartFragment$$ViewBinder binder;
  final ChartFragment fragment;

  PickNetworksClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBtnPickNetworksClick(view);
  }
}
