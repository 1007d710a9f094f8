package wifi.extender.signal.connection.speed.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class DbmAxisFormatter implements YAxisValueFormatter {
    final ChartFragment chartFragment;

    DbmAxisFormatter(final ChartFragment fragment) {
        this.chartFragment = fragment;
    }

    // Chart values are stored shifted by 100; shift back to dBm for the axis label
    @Override
    public String getFormattedValue(final float value, final YAxis yAxis) {
        // The cast truncates before the shift, so a stored value of 35.7 is labelled -65.
        return String.valueOf((int)value - 100);
    }
}
