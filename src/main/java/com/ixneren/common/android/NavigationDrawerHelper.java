/*
 * Wires an activity's DrawerLayout and NavigationView together: both views are found by resource
 * id, the helper installs itself as the item-selection listener, and it offers calls to open,
 * close, lock and query the start drawer. bindToolbar makes the toolbar's navigation icon open the
 * drawer. Selections go to an optional MenuItem.OnMenuItemClickListener, and the drawer closes
 * only when that listener returns true.
 */
package com.ixneren.common.android;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class NavigationDrawerHelper implements NavigationView.OnNavigationItemSelectedListener {

  protected final DrawerLayout drawerLayout;
  protected final NavigationView navigationView;
  protected final AppCompatActivity activity;
  protected MenuItem.OnMenuItemClickListener menuItemClickListener;

  public NavigationDrawerHelper(AppCompatActivity activity, int drawerLayoutResId, int navigationViewResId) {
    // Must run after the layout holding both ids is set, since setNavigationListener dereferences
    // navigationView at once.
    this.drawerLayout = (DrawerLayout) activity.findViewById(drawerLayoutResId);
    this.navigationView = (NavigationView) activity.findViewById(navigationViewResId);
    this.activity = activity;
    setNavigationListener(this);
 }

  /**
   * Installing another listener detaches onNavigationItemSelected, so menuItemClickListener is
   * then never called.
   */
  public void setNavigationListener(NavigationView.OnNavigationItemSelectedListener listener) {
    this.navigationView.setNavigationItemSelectedListener(listener);
  }

  public void bindToolbar(Toolbar toolbar) {
    toolbar.setNavigationIcon(com.ixneren.lib.navigation.drawer.R.drawable.drawer_ic_menu);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openDrawer();
      }
    });
  }

  public void openDrawer() {
    drawerLayout.openDrawer(Gravity.START);
  }

  public void closeDrawer() {
    // closeDrawers closes every drawer, not only the start one.
    drawerLayout.closeDrawers();
  }

  public boolean isDrawerOpen() {
    return drawerLayout.isDrawerOpen(Gravity.START);
  }

  public void setDrawerListener(DrawerLayout.DrawerListener listener) {
    drawerLayout.setDrawerListener(listener);
  }

  public void lockDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  public void unlockDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
  }
  
  public void setCheckedItem(int id) {
    this.navigationView.setCheckedItem(id);
  }

  public void setMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
    this.menuItemClickListener = listener;
  }

  @Override
  public boolean onNavigationItemSelected(final MenuItem menuItem) {
    if (menuItemClickListener != null && menuItemClickListener.onMenuItemClick(menuItem)) {
      closeDrawer();
    }
    // Always false, so NavigationView does not mark the item as selected; setCheckedItem does
    // that.
    return false;
  }
}
