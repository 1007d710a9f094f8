/*
 * Small stateless view helpers used across screens.
 */
package wifi.extender.signal.connection.speed.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ViewUtils {
    /**
     * A hidden view is GONE, so it takes no space.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int clamp(int value, int min, int max) {
        // The bounds are applied as given: clamp(150, 0, 100) is 100 and clamp(-5, 0, 100) is 0.
        // When min exceeds max the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static int getColor(int colorRes, Context context) {
        // Takes the resource first, the reverse of ContextCompat's order.
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Makes the toolbar the activity's action bar, with the up arrow when asked and the subtitle.
     */
    public static void setupToolbar(AppCompatActivity activity, int toolbarId, boolean showUp, int subtitleRes) {
        // The id must name a Toolbar in the activity's layout, or the cast fails.
        activity.setSupportActionBar((Toolbar) activity.findViewById(toolbarId));
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and the subtitle are set only when
        // an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            actionBar.setSubtitle(subtitleRes);
        }
    }
}
