/*
 * Resolves the package name and the name, description and icon resources for one app card, chosen
 * by the card's view id.
 */
package wifi.extender.signal.connection.speed.fragments;

import wifi.extender.signal.connection.speed.R;

class OurAppInfo {
    final OurAppsFragment fragment;
    public final String packageName;
    public final int nameRes;
    public final int descriptionRes;
    public final int iconRes;

    /**
     * The view id selects the resource set; only the package name is resolved to text here,
     * through the fragment, so the fragment must be attached to a context when this runs.
     */
    public OurAppInfo(final OurAppsFragment fragment, final int viewId) {
        this.fragment = fragment;
        final int[] resIds = this.getResourceIds(viewId);
        this.packageName = fragment.getString(resIds[0]);
        this.nameRes = resIds[1];
        this.descriptionRes = resIds[2];
        this.iconRes = resIds[3];
    }

    // Package name, name, description and icon resources for the card with the given view id
    private int[] getResourceIds(final int viewId) {
        switch (viewId) {
            case R.id.our_app_hacker_layout: {
                return new int[] { R.string.our_apps_hacker_pcg, R.string.our_apps_hacker_name, R.string.our_apps_hacker_desc, R.drawable.ic_our_apps_hacker };
            }
            case R.id.our_app_scanner_layout: {
                return new int[] { R.string.our_apps_scanner_pcg, R.string.our_apps_scanner_name, R.string.our_apps_scanner_desc, R.drawable.ic_our_apps_scanner };
            }
            // Any id other than the hacker or scanner layout, including the cleaner card's, falls
            // back to the cleaner app.
            default: {
                return new int[] { R.string.our_apps_cleaner_pcg, R.string.our_apps_cleaner_name, R.string.our_apps_cleaner_desc, R.drawable.ic_our_apps_cleaner };
            }
        }
    }
}
