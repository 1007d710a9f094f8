/*
 * Draws a line chart of Wi-Fi signal readings, with one line per network enabled in preferences.
 * onCreateView binds views, creates AppPrefs and a WifiWarning helper around the chart layout,
 * then styles the chart with a dBm-formatted left axis. showScanResults turns a ChartSettings
 * snapshot into LineData. The pick-networks button lists every series in a multi-choice dialog,
 * with enabled ones pre-checked. The host activity, cast in onAttach, must implement
 * ChartSettingsProvider.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.util.AppPrefs;
import wifi.extender.signal.connection.speed.util.ChartSettings;
import wifi.extender.signal.connection.speed.util.NetworkSeries;
import wifi.extender.signal.connection.speed.util.ViewUtils;
import wifi.extender.signal.connection.speed.util.WifiWarning;

public class ChartFragment extends Fragment {
	@Bind(R.id.chart) LineChart mChart;
	@Bind(R.id.chart_connected_layout) RelativeLayout mChartLayout;
	/**
	 * Twelve fixed colors, given to lines in drawing order; colorAt wraps past the end.
	 */
	private int[] lineColors;

	private WifiWarning layoutHelper;
	AppPrefs prefs;
	ChartSettingsProvider host;

	public static ChartFragment newInstance() {
		return new ChartFragment();
	}

	public ChartFragment() {
		lineColors = new int[]{
			Color.parseColor("#6639b6"),
			Color.parseColor("#8ac249"),
			Color.parseColor("#f34235"),
			Color.parseColor("#2095f2"),
			Color.parseColor("#feea3a"),
			Color.parseColor("#00bbd3"),
			Color.parseColor("#785447"),
			Color.parseColor("#ccdb38"),
			Color.parseColor("#3e50b4"),
			Color.parseColor("#fec006"),
			Color.parseColor("#e81d62"),
			Color.parseColor("#fe9700"),
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_chart, container, false);
		ButterKnife.bind(this, v);

		prefs = new AppPrefs(getContext());

		layoutHelper = new WifiWarning(v, mChartLayout, new ChartWifiProvider(this));
		configureChart();
		return v;
	}

	private void configureChart() {
		mChart.getLegend().setWordWrapEnabled(true);
		mChart.setDescription("");

		mChart.setHighlightPerTapEnabled(false);
		mChart.setHighlightPerDragEnabled(false);

		int color = ViewUtils.getColor(R.color.textSecondary, getContext());
		mChart.getAxisLeft().setTextColor(color);
		mChart.getXAxis().setTextColor(color);

		mChart.getAxisLeft().setDrawGridLines(true);
		mChart.getAxisRight().setDrawGridLines(false);
		mChart.getXAxis().setDrawGridLines(false);
		// With right-axis labels off, values show only on the left axis, formatted by
		// DbmAxisFormatter.
		mChart.getAxisRight().setDrawLabels(false);

		mChart.getAxisLeft().setValueFormatter(new DbmAxisFormatter(this));
	}

	public void showScanResults(ChartSettings settings) {
		layoutHelper.setNoNetworks(false);

		try {
			// Any exception while building or setting the data is printed and reported to
			// Crashlytics rather than thrown.
			LineData data = new LineData(settings.getXValues(), buildLineData(settings));
			mChart.setData(data);
			mChart.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.getInstance().core.log("error2");
			Crashlytics.logException(e);
		}
	}

	private ArrayList<LineDataSet> buildLineData(ChartSettings settings) {
		ArrayList<LineDataSet> dss = new ArrayList<>();
		// index counts only enabled networks, so colors stay contiguous. For example, with A
		// enabled, B disabled and C enabled, A gets color 0 and C gets color 1.
		int index = 0;

		for (Map.Entry<String, NetworkSeries> entry : settings.getEntries()) {
			// prepareSeries is called on every entry before the enabled check, enabled or not;
			// finishSeries is called once after the loop.
			settings.prepareSeries(entry);
			if (prefs.isNetworkEnabled(entry.getKey())) {
				dss.add(createDataSet(entry.getValue(), index++));
			}
		}

		settings.finishSeries();
		return dss;
	}

	private LineDataSet createDataSet(NetworkSeries series, int index) {
		LineDataSet ds = new LineDataSet(series.entries, series.name);
		ds.setDrawValues(false);
		ds.setDrawCircles(false);
		ds.setColor(colorAt(index));

		return ds;
	}

	// wrap around the palette when there are more lines than colors
	private int colorAt(int index) {
		while (index >= lineColors.length) index -= lineColors.length;
		// With 12 colors, index 13 becomes 1 and index 25 becomes 1.
		return lineColors[index];
	}

	@OnClick(R.id.btn_pick_networks) public void onBtnPickNetworksClick(View v) {
		// Builds display names and preference keys in one iteration, so dialog position i maps to
		// keys[i]. selectedIndices holds the positions that are currently enabled.
		ChartSettings settings = host.getChartSettings();

		ArrayList<Integer> selectedIndices = new ArrayList<>();
		String[] items = new String[settings.getCount()];
		String[] keys = new String[settings.getCount()];
		int index = 0;

		for (Map.Entry<String, NetworkSeries> e : settings.getEntries()) {
			items[index] = e.getValue().name;
			keys[index] = e.getKey();
			if (prefs.isNetworkEnabled(e.getKey())) {
				selectedIndices.add(index);
			}

			index++;
		}

		showNetworkPicker(items, keys, selectedIndices);
	}

	private void showNetworkPicker(String[] items, final String[] keys, ArrayList<Integer> selectedIndices) {
		// ChartSelectionListener gets the keys array in the same order as items.
		new MaterialDialog.Builder(getContext())
			.title(R.string.dlg_pick_networks_title)
			.items(items)
			.itemsCallbackMultiChoice(
				selectedIndices.toArray(new Integer[selectedIndices.size()]),
				new ChartSelectionListener(this, keys))
			.positiveText(R.string.dlg_ok)
			.show();
	}

	@Override public void onResume() {
		super.onResume();
		// Permission state is rechecked through the WifiWarning helper on every resume.
		layoutHelper.checkPermissions(getActivity());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the activity does not implement ChartSettingsProvider.
		host = (ChartSettingsProvider) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}
}
