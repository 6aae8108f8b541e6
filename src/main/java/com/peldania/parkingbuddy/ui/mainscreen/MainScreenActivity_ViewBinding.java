/*
 * Assigns the bottom navigation view from the inflated layout to the activity's field after the
 * base binding runs; because the lookup is required, a layout without that id fails when binding.
 */
package com.peldania.parkingbuddy.ui.mainscreen;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class MainScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainScreenActivity_ViewBinding(MainScreenActivity target, View source) {
    super(target, source);

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

}
