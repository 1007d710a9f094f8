/*
 * Sends drawer item taps to MainActivity.handleMenuItem and closes the drawer only when that
 * method returns true; it always returns true, marking the item as handled.
 */
package wifi.extender.signal.connection.speed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationListener
        implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        if (activity.handleMenuItem(menuItem.getItemId())) {
            activity.mDrawer.closeDrawers();
        }

        return true;
    }
}
