/*
 * Attaches AccountDpaActivity's policy TextView and the toolbar close action to the inflated
 * layout, after the base binding has run.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountDpaActivity_ViewBinding extends BaseActivity_ViewBinding {

  public AccountDpaActivity_ViewBinding(final AccountDpaActivity target, View source) {
    super(target, source);

    // Throws if the id is missing or the view is not a TextView, so a layout change fails here at
    // bind time rather than later at setText.
    target.tvDataPolicyContent = Utils.findRequiredViewAsType(source, R.id.tvDataPolicyContent, "field 'tvDataPolicyContent'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseIconClick();

      }
    });
  }
}
