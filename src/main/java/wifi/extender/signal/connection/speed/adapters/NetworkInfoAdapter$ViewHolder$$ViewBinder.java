/*
 * Connects the title and text fields of the network info row holder to their views, and nulls them
 * on unbind. findRequiredView is given the field name for its error message when an id is missing.
 */
package wifi.extender.signal.connection.speed.adapters;

import butterknife.ButterKnife;

import wifi.extender.signal.connection.speed.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkInfoAdapter.ViewHolder> {
    @Override
    public void bind(final ButterKnife.Finder finder, final NetworkInfoAdapter.ViewHolder target, Object source) {
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
    }

    @Override
    public void unbind(NetworkInfoAdapter.ViewHolder target) {
        target.mTxTitle = null;
        target.mTxText = null;
    }
}
