/*
 * Connects the seven view fields of the network list row holder to views found by id in the row
 * layout, and clears them again. bind looks up each id with findRequiredView, which is given the
 * quoted field name for its error if the view is absent. It then casts the view to the field's
 * declared type. unbind nulls the same seven fields.
 */
package wifi.extender.signal.connection.speed.adapters;

import butterknife.ButterKnife;

import wifi.extender.signal.connection.speed.R;

public class NetworkAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkAdapter.ViewHolder> {
    @Override
    public void bind(final ButterKnife.Finder finder, final NetworkAdapter.ViewHolder target, Object source) {
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"), R.id.text1, "field 'mTxText1'");
        target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"), R.id.text2, "field 'mTxText2'");
        target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"), R.id.text3, "field 'mTxText3'");
        target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
        target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
        target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected, "field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
    }

    @Override
    public void unbind(NetworkAdapter.ViewHolder target) {
        target.mTxTitle = null;
        target.mTxText1 = null;
        target.mTxText2 = null;
        target.mTxText3 = null;
        target.mTxWifiStrength = null;
        target.mDonut = null;
        target.mImgConnected = null;
    }
}
