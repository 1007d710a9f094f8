/*
 * Binds the main activity's drawer layout and navigation view fields to their layout ids, failing
 * if either view is missing, and clears both fields on unbind.
 */
package wifi.extender.signal.connection.speed;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public void bind(final Finder finder, final MainActivity target, final Object source) {
    target.mDrawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
    target.mNavView = finder.castView(finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'"), R.id.navigation_view, "field 'mNavView'");
  }

  @Override
  public void unbind(final MainActivity target) {
    // Nulling the fields drops the activity's references to these views.
    target.mDrawer = null;
    target.mNavView = null;
  }
}
