/*
 * Handles the warning button: it asks WifiManager to turn Wi-Fi on through the warning's provider
 * and changes the label to the enabling text.
 */
package wifi.extender.signal.connection.speed.util;

import android.view.View;

import wifi.extender.signal.connection.speed.R;

class WarningClickListener implements View.OnClickListener {
    final WifiWarning owner;

    WarningClickListener(WifiWarning warning) {
        this.owner = warning;
    }

    @Override
    public void onClick(View view) {
        if (owner.wifiProvider != null) {
            owner.wifiProvider.getWifiManager().setWifiEnabled(true);
        }
        // The label changes even when there is no provider to enable Wi-Fi.
        owner.warningButton.setText(R.string.wifiWarning_wifiOff_btn_enabling);
    }
}
