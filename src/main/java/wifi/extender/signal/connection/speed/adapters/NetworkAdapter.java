/*
 * Shows Wi-Fi scan results as a list, sorted with the strongest signal first. Each row shows the
 * title with its security type, the BSSID, the vendor, the frequency and channel, and a percent
 * ring. A connected marker appears when the row matches the current connection. setResults takes
 * the list and the current WifiInfo, sorts the list with SignalComparator and redraws it. That
 * comparator reads and fills this adapter's levelCache. A row click sends that row's ScanResult to
 * the NetworkScanCallback. Nothing here clears levelCache, so the sort keeps the level first seen
 * for each network while the ring shows the level in the current result.
 */
package wifi.extender.signal.connection.speed.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.fragments.NetworkScanCallback;
import wifi.extender.signal.connection.speed.util.AppPrefs;
import wifi.extender.signal.connection.speed.util.ViewUtils;
import wifi.extender.signal.connection.speed.util.WifiUtils;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {
    final NetworkScanCallback listener;
    /**
     * Passed this adapter so that it can read and fill levelCache while sorting.
     */
    private final Comparator<ScanResult> comparator = new SignalComparator(this);
    /**
     * Left null until setResults is called, and it may be null afterwards too; isConnected then
     * returns false for every row.
     */
    WifiInfo connectedInfo;
    /**
     * Keys have the form SSID@BSSID-frequency, as built by SignalComparator.makeKey. Values are
     * the signal level in dBm first seen for that key.
     */
    final HashMap<String, Integer> levelCache;
    private List<ScanResult> results;
    final Context context;
    final AppPrefs vendorLookup;

    public NetworkAdapter(Context context, NetworkScanCallback callback) {
        super();
        this.context = context;
        this.listener = callback;
        this.results = new ArrayList<>();
        this.levelCache = new HashMap<>();
        this.vendorLookup = new AppPrefs(this.context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * Keeps the caller's list by reference and sorts it in place, so the caller sees the new
     * order.
     */
    public void setResults(List<ScanResult> results, WifiInfo wifiInfo) {
        this.results = results;
        this.connectedInfo = wifiInfo;
        // The sort runs before notifyDataSetChanged, so rows are rebound in the new order.
        Collections.sort(this.results, this.comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_list_item, parent, false);
        return new ViewHolder(this, view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // position indexes the sorted results list and must be below getItemCount.
        holder.bind(results.get(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ScanResult result;
        final NetworkAdapter adapter;
        @Bind(R.id.title)
        TextView mTxTitle;
        @Bind(R.id.text1)
        TextView mTxText1;
        @Bind(R.id.text2)
        TextView mTxText2;
        @Bind(R.id.text3)
        TextView mTxText3;
        @Bind(R.id.wifi_strength)
        TextView mTxWifiStrength;
        @Bind(R.id.donut_progress)
        DonutProgress mDonut;
        @Bind(R.id.img_connected)
        ImageView mImgConnected;

        public ViewHolder(NetworkAdapter adapter, View root) {
            super(root);
            this.adapter = adapter;
            ButterKnife.bind(this, root);
            root.setOnClickListener(this);
        }

        public void bind(ScanResult result) {
            // Holders are recycled, so the stored result is replaced on every bind; onClick then
            // reports the network now shown, not the one first bound.
            this.result = result;
            mTxTitle.setText(getTitle(result));
            mTxText1.setText(result.BSSID);
            mTxText2.setText(getVendor(result));
            mTxText3.setText(getFrequencyText(result));
            ViewUtils.setVisible(mImgConnected, isConnected(result));
            updateStrength(result);
        }


        /**
         * The BSSID must also match, so another access point with the same SSID is not marked as
         * connected.
         */
        private boolean isConnected(ScanResult result) {
            // WifiInfo may report the SSID surrounded by double quotes
            return adapter.connectedInfo != null
                && (adapter.connectedInfo.getSSID().equals(result.SSID)
                    || adapter.connectedInfo.getSSID().equals("\"" + result.SSID + "\""))
                && adapter.connectedInfo.getBSSID().equals(result.BSSID);
        }


        private String getTitle(ScanResult result) {
            String securityType = WifiUtils.getSecurityType(result.capabilities);
            // Two spaces sit before the bracket, for example "Home  [WPA/WPA2 PSK]".
            return String.format("%s  [%s]", result.SSID, securityType);
        }

        private String getVendor(ScanResult result) {
            String name = adapter.vendorLookup.lookupVendor(result.BSSID);
            return name == null ? "" : name;
        }

        private String getFrequencyText(ScanResult result) {
            // Frequency is in MHz, and the float division gives GHz. For example, 2437 gives 2.437
            // and channel 6, so the with-channel string is used; a frequency missing from the
            // channel table gives 0 and only the frequency is formatted.
            float freq = result.frequency / 1000f;
            int channel = WifiUtils.getChannelFromFrequency(result.frequency);
            return channel > 0
                ? String.format(adapter.context.getString(R.string.network_freq_with_channel), freq, channel)
                : String.format(adapter.context.getString(R.string.network_freq), freq);
        }



        private void updateStrength(ScanResult result) {
            // For example, a level of -70 dBm gives 50, which sets both the text and the ring.
            int percent = WifiUtils.getSignalPercent(result.level);
            mTxWifiStrength.setText(String.valueOf(percent));
            mDonut.setProgress(percent);
        }

        @Override
        public void onClick(View view) {
            // result is null only when no bind has happened yet.
            adapter.listener.onScanResult(this.result);
        }
    }
}
