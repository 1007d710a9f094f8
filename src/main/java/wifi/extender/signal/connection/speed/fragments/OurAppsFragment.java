/*
 * Screen listing three app cards; each card's view id picks its icon, name, description and
 * package, and tapping a card opens that package.
 */
package wifi.extender.signal.connection.speed.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import wifi.extender.signal.connection.speed.R;

public class OurAppsFragment extends Fragment {
    /**
     * Takes no arguments, so there is nothing to put in a bundle.
     */
    public static OurAppsFragment newInstance() {
        return new OurAppsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_our_apps, container, false);
        this.bindAppCard(view.findViewById(R.id.our_app_cleaner_layout));
        this.bindAppCard(view.findViewById(R.id.our_app_scanner_layout));
        this.bindAppCard(view.findViewById(R.id.our_app_hacker_layout));
        return view;
    }

    /**
     * The card view must contain children with ids our_app_icon, our_app_name and our_app_desc;
     * the card's own id decides which app it shows, so the scanner layout gets the scanner icon,
     * texts and package.
     */
    private void bindAppCard(final View appView) {
        final OurAppInfo info = new OurAppInfo(this, appView.getId());
        final ImageView icon = appView.findViewById(R.id.our_app_icon);
        icon.setImageResource(info.iconRes);
        final TextView appName = appView.findViewById(R.id.our_app_name);
        appName.setText(info.nameRes);
        final TextView appDesc = appView.findViewById(R.id.our_app_desc);
        appDesc.setText(info.descriptionRes);
        appView.setOnClickListener(new OpenAppListener(this, info));
    }
}
