/*
 * Builds a two-column list of label and value rows about one network, with labels taken from
 * string resources. One constructor fills the rows from a ScanResult: MAC, vendor if known,
 * security, capabilities, frequency, and channel if known. setConnectionInfo instead rebuilds the
 * rows from the live WifiInfo, putting signal strength first so that updateSignal can later
 * rewrite just that row. Each row is a String[]{label, value} that ViewHolder.bind copies into its
 * two text views.
 */
package wifi.extender.signal.connection.speed.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.util.AppPrefs;
import wifi.extender.signal.connection.speed.util.WifiUtils;

public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {
    /**
     * Each element has exactly two entries: index 0 is the label and index 1 is the value.
     */
    private final ArrayList<String[]> rows;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public NetworkInfoAdapter(Context context, ScanResult scanResult) {
        this();
        addRow(context, R.string.networkInfo_mac, scanResult.BSSID);
        String vendor = new AppPrefs(context).lookupVendor(scanResult.BSSID);
        // The maker row is left out, not shown blank, when the vendor is unknown.
        if (vendor != null) {
            addRow(context, R.string.networkInfo_maker, vendor);
        }
        addRow(context, R.string.networkInfo_security, WifiUtils.getSecurityType(scanResult.capabilities));
        addRow(context, R.string.networkInfo_cap, scanResult.capabilities);
        // The string is formatted in the default locale, so 2437 shows as "2.437 GHz", or with a
        // comma in locales that use one.
        addRow(context, R.string.networkInfo_freq, String.format("%.3f GHz", scanResult.frequency / 1000f));

        int channel = WifiUtils.getChannelFromFrequency(scanResult.frequency);
        // Only frequencies in the WifiUtils table get a channel row; others return 0.
        if (channel > 0) {
            addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
        }
    }

    public NetworkInfoAdapter() {
        super();
        this.rows = new ArrayList<>();
    }

    public void setConnectionInfo(Context context, WifiInfo wifiInfo) {
        // Rows from a previous call or from the ScanResult constructor are dropped first, so
        // repeated calls do not stack.
        this.rows.clear();
        addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", wifiInfo.getRssi()));
        String ip = formatIpAddress(wifiInfo.getIpAddress());
        // formatIpAddress returns null only when formatting throws, and then the IP row is
        // skipped.
        if (ip != null) {
            addRow(context, R.string.wifiInfo_ip, ip);
        }
        addRow(context, R.string.wifiInfo_mac_device, wifiInfo.getMacAddress());
        addRow(context, R.string.wifiInfo_linkSpeed, wifiInfo.getLinkSpeed() + " Mbps");
        addRow(context, R.string.wifiInfo_mac_router, wifiInfo.getBSSID());
        this.notifyDataSetChanged();
    }

    /**
     * This is meant for use after setConnectionInfo, which puts the signal row at index 0. With no
     * rows it returns without change.
     */
    public void updateSignal(int signal) {
        if (this.rows == null || this.rows.size() == 0) {
            return;
        }
        String[] array = this.rows.get(0);
        // The row array is changed in place, and notifyItemChanged(0) rebinds only that row.
        array[1] = String.format("%d dBm", signal);
        this.notifyItemChanged(0);
    }

    private String formatIpAddress(int ipaddress) {
        String res = null;
        try {
            res = String.format(Locale.getDefault(),
                "%d.%d.%d.%d",
                (ipaddress & 0xff),
                (ipaddress >> 8 & 0xff),
                (ipaddress >> 16 & 0xff),
                (ipaddress >> 24 & 0xff));
        } catch (Exception e) {
            // The failure is logged to Crashlytics with the raw int, and null is returned.
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error1 " + String.valueOf(ipaddress));
            Crashlytics.logException(e);

        }
        return res;
    }

    private void addRow(Context context, int resId, String value) {
        String label = context.getString(resId);
        this.rows.add(new String[]{label, value});
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTxTitle;
        @Bind(R.id.text)
        TextView mTxText;
        final NetworkInfoAdapter adapter;


        public ViewHolder(NetworkInfoAdapter adapter, View root) {
            super(root);
            this.adapter = adapter;
            ButterKnife.bind(this, root);
        }

        public void bind(String[] row) {
            mTxTitle.setText(row[0]);
            mTxText.setText(row[1]);
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    public NetworkInfoAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_info_item, parent, false);
        return new ViewHolder(this, view);
    }

    public void bindHolder(NetworkInfoAdapter.ViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }
}
