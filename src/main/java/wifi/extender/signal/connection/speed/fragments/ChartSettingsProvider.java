/*
 * Host contract that exposes chart settings, on top of BoosterHost's members.
 */
package wifi.extender.signal.connection.speed.fragments;

import wifi.extender.signal.connection.speed.util.ChartSettings;

public interface ChartSettingsProvider extends BoosterHost {
    ChartSettings getChartSettings();
}
