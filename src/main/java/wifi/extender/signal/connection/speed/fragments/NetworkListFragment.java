/*
 * Lists Wi-Fi scan results in a recycler view. The host activity, cast in onAttach, must implement
 * NetworkScanCallback and is handed to the adapter. showNetworks takes results from outside,
 * passes them to the adapter with the active connection, and toggles the WifiWarning no-networks
 * state.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.util.DividerDecoration;
import wifi.extender.signal.connection.speed.util.WifiWarning;
import wifi.extender.signal.connection.speed.adapters.NetworkAdapter;

public class NetworkListFragment extends Fragment {
	@Bind(R.id.recycler_view) RecyclerView mRecyclerView;
	private NetworkAdapter adapter;

	private WifiWarning layoutHelper;
	NetworkScanCallback host;

	public static NetworkListFragment newInstance() {
		return new NetworkListFragment();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_network_list, container, false);
		ButterKnife.bind(this, v);

		setupRecycler(v.getContext());

		layoutHelper = new WifiWarning(v, mRecyclerView, new NetworkListWifiProvider(this));
		return v;
	}

	private void setupRecycler(Context context) {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

		mRecyclerView.addItemDecoration(new DividerDecoration(context, null));

		// onAttach runs before onCreateView, so the adapter receives the attached host.
		adapter = new NetworkAdapter(context, host);
		mRecyclerView.setAdapter(adapter);
	}

	public void showNetworks(List<ScanResult> results)
	{
		// Connection info is null when detached or not connected.
		WifiInfo info = host == null ? null : BoosterFragment.getActiveConnectionInfo(host.getWifiManager());
		adapter.setResults(results, info);
		// An empty list switches to the no-networks state; a non-empty one clears it.
		layoutHelper.setNoNetworks(results.size() == 0);
	}

	public int getNetworkCount() {
		// Returns -1 before the view is created, which keeps it distinct from zero networks.
		return adapter == null ? -1 : adapter.getItemCount();
	}

	@Override public void onResume() {
		super.onResume();
		layoutHelper.checkPermissions(getActivity());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (NetworkScanCallback) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}
}
