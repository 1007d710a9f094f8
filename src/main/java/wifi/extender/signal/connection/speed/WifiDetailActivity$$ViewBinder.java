/*
 * Binds the detail activity's six view fields to their layout ids: the donut progress and its
 * surrounding layout, the info list, the percent and dBm labels, and the network-lost label. It
 * nulls all six on unbind.
 */
package wifi.extender.signal.connection.speed;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiDetailActivity$$ViewBinder implements ViewBinder<WifiDetailActivity> {
  @Override
  public void bind(final Finder finder, final WifiDetailActivity target, final Object source) {
    // findRequiredView fails when an id is absent, so the detail layout must contain every one of
    // these views or binding throws.
    target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTxPercentage = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'"), R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxDBm = finder.castView(finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'"), R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxNetworkLost = finder.castView(finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'"), R.id.network_lost, "field 'mTxNetworkLost'");
    target.mDonutLayout = finder.castView(finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'"), R.id.donut_layout, "field 'mDonutLayout'");
  }

  @Override
  public void unbind(final WifiDetailActivity target) {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
