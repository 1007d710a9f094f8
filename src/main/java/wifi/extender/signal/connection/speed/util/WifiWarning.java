/*
 * Switches a screen between the network list and a warning panel. Either the list shows, or the
 * panel shows with text for no networks, Wi-Fi off or permission denied. The panel's button
 * appears only for Wi-Fi off, and its WarningClickListener reads warningButton and wifiProvider
 * from this object. The constructor starts with the list visible. setNoNetworks and
 * checkPermissions then move to other states.
 */
package wifi.extender.signal.connection.speed.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import wifi.extender.signal.connection.speed.R;

public class WifiWarning {
    private final LinearLayout layoutWarning;
    private final TextView textWarning;
    final Button warningButton;
    private final View networkListView;
    /**
     * This may be null; checkPermissions then skips the Wi-Fi check, and the click listener skips
     * enabling.
     */
    WifiProvider wifiProvider;

    public WifiWarning(View view, View networkListView, WifiProvider provider) {
        super();
        layoutWarning = view.findViewById(R.id.layout_wifi_warning);
        textWarning = view.findViewById(R.id.wifiWarning_text);
        warningButton = view.findViewById(R.id.wifiWarning_button);
        warningButton.setOnClickListener(new WarningClickListener(this));

        this.networkListView = networkListView;
        this.wifiProvider = provider;
        updateState(WarningState.NETWORKS_AVAILABLE);
    }

    private void updateState(WarningState state) {
        // Exactly one of the list and the warning panel is visible after each call.
        boolean showNetworks = state == WarningState.NETWORKS_AVAILABLE;
        ViewUtils.setVisible(networkListView, showNetworks);
        ViewUtils.setVisible(layoutWarning, !showNetworks);
        if (!showNetworks) {
            updateWarning(state);
        }
    }

    private void updateWarning(WarningState state) {
        boolean isWifiOff = state == WarningState.WIFI_DISABLED;
        ViewUtils.setVisible(warningButton, isWifiOff);
        if (isWifiOff) {
            warningButton.setText(R.string.wifiWarning_wifiOff_btn_enable);
            textWarning.setText(R.string.wifiWarning_wifiOff_text);
        } else {
            // Any state other than WIFI_DISABLED and PERMISSION_DENIED that reaches this line gets
            // the no-networks text.
            textWarning.setText(state == WarningState.PERMISSION_DENIED
                ? R.string.wifiWarning_permission_denied_text
                : R.string.wifiWarning_noNetworks_text);
        }
    }

    public void setNoNetworks(boolean noNetworks) {
        // Passing false shows the list again, even if a permission or Wi-Fi warning was showing.
        updateState(noNetworks ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE);
    }

    public void checkPermissions(Activity activity) {
        // Permission is checked first, so a denied permission is shown even when Wi-Fi is also
        // off.
        if (!ChartStateListener.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            updateState(WarningState.PERMISSION_DENIED);
        } else if (wifiProvider != null && !wifiProvider.getWifiManager().isWifiEnabled()) {
            updateState(WarningState.WIFI_DISABLED);
        }
    }
}
