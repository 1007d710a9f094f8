/*
 * Wires BoosterFragment's fields and click handlers to views in an inflated layout. bind looks up
 * each required view by resource id and casts it to the field's type. It also attaches debouncing
 * click listeners to the boost and connect buttons. unbind clears the fields so the fragment no
 * longer holds the view tree.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.ButterKnife;

import wifi.extender.signal.connection.speed.R;

public class BoosterFragment$$ViewBinder implements ButterKnife.ViewBinder<BoosterFragment> {
  @Override public void bind(ButterKnife.Finder finder, final BoosterFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // appears only in that error. A layout missing any of these ids therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'");
    target.mTxCurrentNetwork = finder.castView(view, R.id.current_network, "field 'mTxCurrentNetwork'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'");
    target.mTxWifiStrength = finder.castView(view, R.id.wifi_strength, "field 'mTxWifiStrength'");
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'");
    target.mImgNoWifi = finder.castView(view, R.id.img_no_wifi, "field 'mImgNoWifi'");
    view = finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'");
    target.mLayoutConnected = finder.castView(view, R.id.layout_connected, "field 'mLayoutConnected'");
    view = finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    target.mLayoutNotConnected = finder.castView(view, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    // The two buttons have no fields, so only their listeners are set.
    view = finder.findRequiredView(source, R.id.btn_boost, "method 'boost'");
    view.setOnClickListener(new BoostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'");
    view.setOnClickListener(new ConnectClickListener(this, target));
  }

  /**
   * Only the field references are cleared; the listeners set on the buttons stay on the views.
   */
  @Override public void unbind(BoosterFragment target) {
    target.mRecyclerView = null;
    target.mTxCurrentNetwork = null;
    target.mTxWifiStrength = null;
    target.mDonut = null;
    target.mImgNoWifi = null;
    target.mLayoutConnected = null;
    target.mLayoutNotConnected = null;
  }
}
