/*
 * Shows the current Wi-Fi connection, its signal as a donut percentage, and a boost action.
 * onResume swaps between the connected and not-connected layouts, then starts a 1.5-second signal
 * poll that onStop halts. boost shows a non-cancelable progress dialog and asks the WifiManager to
 * reassociate. It then schedules a host refresh after 1.5 s and a successful finish after 19.5 s.
 * The dialog's cancel button finishes the boost as failed instead. The host activity, cast in
 * onAttach, supplies the WifiManager, receiver registration and a fallback context.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.util.DividerDecoration;
import wifi.extender.signal.connection.speed.util.ViewUtils;
import wifi.extender.signal.connection.speed.util.WifiUtils;
import wifi.extender.signal.connection.speed.adapters.NetworkInfoAdapter;

public class BoosterFragment extends Fragment {

	@Bind(R.id.recycler_view) RecyclerView mRecyclerView;

	@Bind(R.id.current_network) TextView mTxCurrentNetwork;
	@Bind(R.id.wifi_strength)   TextView mTxWifiStrength;
	@Bind(R.id.donut_progress)  DonutProgress mDonut;

	@Bind(R.id.img_no_wifi)        ImageView mImgNoWifi;
	@Bind(R.id.layout_connected)   LinearLayout mLayoutConnected;
	@Bind(R.id.layout_not_connected) LinearLayout mLayoutNotConnected;

	private NetworkInfoAdapter adapter;
	/**
	 * Non-null only while a boost dialog is showing; finishBoost and onResume both branch on it.
	 */
	MaterialDialog dialog;
	/**
	 * Read by SignalPollTask before each tick; clearing it stops the repeat chain.
	 */
	boolean polling;
	final Handler handler = new Handler();
	/**
	 * Set from the attached context in onAttach and nulled in onDetach. The activity must
	 * implement BoosterHost or the cast throws.
	 */
	BoosterHost host;

	public static BoosterFragment newInstance() {
		return new BoosterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_booster, container, false);
		ButterKnife.bind(this, v);

		setupRecyclerView();

		return v;
	}

	private void setupRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

		mRecyclerView.addItemDecoration(new DividerDecoration(getSafeContext(), null));

		adapter = new NetworkInfoAdapter();
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Returns whether a usable connection exists and shows the layout that matches. Only when
	 * connected does it fill the adapter, set the SSID and set the donut without animation.
	 */
	final boolean refreshConnectionState() {
		WifiInfo info = currentWifiInfo();
		boolean haveConnection = info != null;
		setConnectedViews(haveConnection);

		if (haveConnection) {
			adapter.setConnectionInfo(getSafeContext(), info);
			mTxCurrentNetwork.setText(info.getSSID());
			showSignalStrength(info.getRssi(), false);
		}

		return haveConnection;
	}

	final void updateSignalStrength() {
		WifiInfo info = currentWifiInfo();
		// With no connection the reading falls back to -100 dBm, so the donut and the adapter are
		// still updated.
		int dbm = -100;

		if (info != null) {
			dbm = info.getRssi();
		}

		showSignalStrength(dbm, true);
		adapter.updateSignal(dbm);
	}

	private void showSignalStrength(int dbm, boolean animated) {
		int signal = WifiUtils.getSignalPercent(dbm);
		if (animated) {
			// Animates from the donut's current progress to the new percentage over 300 ms;
			// DonutAnimationListener applies each intermediate value.
			ValueAnimator donutAnimator = ValueAnimator.ofInt(mDonut.getProgress(), signal);
			donutAnimator.setDuration(300);
			donutAnimator.addUpdateListener(new DonutAnimationListener(this));
			donutAnimator.start();
		} else {
			mDonut.setProgress(signal);
		}
		mTxWifiStrength.setText(String.valueOf(signal));
	}

	final WifiInfo currentWifiInfo() {
		return host == null
			? null
			: getActiveConnectionInfo(host.getWifiManager());
	}

	// connection info only while associated with a named network that has an IP address
	public static WifiInfo getActiveConnectionInfo(WifiManager wifiManager) {
		if (wifiManager == null) return null;
		WifiInfo info = wifiManager.getConnectionInfo();

		// An association with no IP address yet reports 0 and is treated as not connected.
		boolean isConnected = info != null
			&& info.getSSID() != null && !info.getSSID().isEmpty()
			&& info.getIpAddress() != 0;

		return isConnected ? info : null;
	}

	private void setConnectedViews(boolean connected) {
		ViewUtils.setVisible(mLayoutConnected, connected);
		ViewUtils.setVisible(mRecyclerView, connected);

		ViewUtils.setVisible(mLayoutNotConnected, !connected);
		ViewUtils.setVisible(mImgNoWifi, !connected);
	}

	@OnClick(R.id.btn_boost) public void boost(final View v) {
		showBoostDialog();

		// finish the boost after 19.5 seconds
		handler.postDelayed(timeoutRunnable, 19500);

		// Without a host, nothing reassociates and no refresh runs, so only the 19.5-second
		// timeout ends the boost. The refresh task goes on a new Handler, so finishBoost's
		// removeCallbacks does not cancel it.
		if (host != null) {
			WifiManager wm = host.getWifiManager();
			if (wm != null) wm.reassociate();
			// after 1.5 seconds, ask the host to refresh
			new Handler().postDelayed(new ConnectionRefreshTask(this), 1500);
		}
	}

	// show boost-in-progress dialog
	private void showBoostDialog() {
		// cancelable(false) stops back-press and outside taps from dismissing the dialog, so the
		// negative button is the only way to end the boost early.
		dialog = new MaterialDialog.Builder(getSafeContext())
			.title(R.string.dlg_boost_title)
			.content(R.string.dlg_boost_text)
			.progress(true, 0)
			.cancelable(false)
			.negativeText(R.string.dlg_cancel)
			.onNegative(new NegativeButtonCallback(this))
			.build();

		dialog.show();
	}

	private final Runnable timeoutRunnable = new BoostTimeoutTask(this);

	final void finishBoost(boolean successful) {

		// The guard on dialog makes a second call do nothing, whether the timeout fires after a
		// cancel or the reverse. dialog is nulled in finally even if dismiss throws.
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dialog = null;
			}
			// Cancels the pending 19.5-second timeout when the user cancels first.
			handler.removeCallbacks(timeoutRunnable);

			int icon = successful ? R.drawable.ic_check_black_48dp
				: R.drawable.ic_cancel_black_48dp;

			int title = successful ? R.string.dlg_boosted_title
				: R.string.dlg_not_boosted_title;

			int text = successful ? R.string.dlg_boosted_text
				: R.string.dlg_not_boosted_text;

			new MaterialDialog.Builder(getSafeContext())
				.iconRes(icon)
				.title(title)
				.content(text)
				.positiveText(R.string.dlg_ok).show();
		}
	}

	/**
	 * Falls back to the host's application context when the fragment has none; that branch needs
	 * host to be set.
	 */
	private Context getSafeContext() {
		return getContext() == null
			? host.getAppContext()
			: getContext();
	}

	@OnClick(R.id.btn_connect) public void connectToWifi(View v) {
		WifiManager wm = host.getWifiManager();
		if (wm != null) wm.setWifiEnabled(true);

		startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Skipped while a boost dialog is open.
		if (dialog == null) {
			refreshConnectionState();
			polling = true;
			// Starts the poll chain; SignalPollTask reposts itself every 1.5 s while polling stays
			// true.
			handler.postDelayed(pollRunnable, 1500);
		}
		// Registered on every resume, and unregistered on every pause, so the two stay paired.
		host.registerReceiverSafely(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	final private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);

	private final Runnable pollRunnable = new SignalPollTask(this);

	@Override
	public void onPause() {
		host.unregisterReceiverSafely(wifiStateReceiver);
		super.onPause();
	}

	@Override
	public void onStop() {
		// Both steps together stop the chain: the queued tick is removed, and the cleared flag
		// stops any tick that still runs from reposting.
		polling = false;
		handler.removeCallbacks(pollRunnable);
		super.onStop();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (BoosterHost) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}
}
