/*
 * Binds the profile header's name TextView and avatar ImageView, routes edit-profile clicks to
 * onEditProfileClick, and loads the greeting format string into labelHiWithName.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class AccountProfileHeaderFragment_ViewBinding implements Unbinder {
  public AccountProfileHeaderFragment_ViewBinding(final AccountProfileHeaderFragment target,
      View source) {

    target.tvHiName = Utils.findRequiredViewAsType(source, R.id.tvHiName, "field 'tvHiName'", TextView.class);

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tvEditProfile, "method 'onEditProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfileClick();
      }
    });


    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once here from the view's context, so the greeting format follows the configuration the
    // view was inflated under.
    target.labelHiWithName = res.getString(R.string.list_hi_name);
  }

  /**
   * Leaves the fields and listeners in place, because nothing is nulled on unbind.
   */
  @Override
  public void unbind() {
  }
}
