/*
 * Supplies four tabbed pages: booster, network list, signal chart and our apps. Each has a title
 * from string resources. getItem creates a new fragment when FragmentPagerAdapter needs one.
 * getNetworkListFragment and getChartFragment instead look up an already added fragment by the tag
 * FragmentPagerAdapter gives it. Those lookups return null until that page has been created.
 */
package wifi.extender.signal.connection.speed.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import wifi.extender.signal.connection.speed.R;
import wifi.extender.signal.connection.speed.fragments.BoosterFragment;
import wifi.extender.signal.connection.speed.fragments.ChartFragment;
import wifi.extender.signal.connection.speed.fragments.NetworkListFragment;
import wifi.extender.signal.connection.speed.fragments.OurAppsFragment;

public class NetworkPagerAdapter extends FragmentPagerAdapter {
    /**
     * This must be the id of the ViewPager that uses this adapter, because it forms part of each
     * fragment's tag.
     */
    private final int pagerId;
    private final FragmentManager fragmentManager;
    private final Context context;

    public NetworkPagerAdapter(AppCompatActivity activity, int pagerId) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.pagerId = pagerId;
    }

    public NetworkListFragment getNetworkListFragment() {return (NetworkListFragment) findFragment(1);}

    public ChartFragment getChartFragment() {
        return (ChartFragment) findFragment(2);
    }

    private Fragment findFragment(int pagerIndex) {
        // This is the tag FragmentPagerAdapter gives each page when getItemId keeps its default of
        // the position. For example, pager id 7 and index 1 give "android:switcher:7:1".
        String tag = String.format("android:switcher:%d:%d", pagerId, pagerIndex);
        return this.fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = BoosterFragment.newInstance();
                break;
            case 1:
                fragment = NetworkListFragment.newInstance();
                break;
            case 2:
                fragment = ChartFragment.newInstance();
                break;
            case 3:
                fragment = OurAppsFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.string.tab_title_booster;
                break;
            case 1:
                resId = R.string.tab_title_list;
                break;
            case 2:
                resId = R.string.tab_title_signals;
                break;
            case 3:
                resId = R.string.tab_title_our_apps;
                break;
        }
        return resId != 0 ? context.getString(resId) : null;
    }
}
