/*
 * Binds NetworkListFragment's recycler view to the view with that id in the inflated layout,
 * failing at bind time if it is absent. unbind clears the field again.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.view.View;

import butterknife.ButterKnife;

import wifi.extender.signal.connection.speed.R;

public class NetworkListFragment$$ViewBinder implements ButterKnife.ViewBinder<NetworkListFragment> {
  @Override public void bind(ButterKnife.Finder finder, final NetworkListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(NetworkListFragment target) {
    target.mRecyclerView = null;
  }
}
