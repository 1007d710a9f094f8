/*
 * Binds ChartFragment's chart and its container layout to views from the inflated layout. It also
 * routes taps on the pick-networks button to onBtnPickNetworksClick through a debouncing listener.
 * unbind nulls both fields.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.ButterKnife;

import wifi.extender.signal.connection.speed.R;

public class ChartFragment$$ViewBinder implements ButterKnife.ViewBinder<ChartFragment> {
  @Override public void bind(ButterKnife.Finder finder, final ChartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_connected_layout, "field 'mChartLayout'");
    // The button has no field, so only its listener is set.
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new PickNetworksClickListener(this, target));
  }

  @Override public void unbind(ChartFragment target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
