/*
 * Routes the guest header's sign-up button and log-in text to their fragment handlers. Binding
 * throws if either view is missing from the layout.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class AccountGuestHeaderFragment_ViewBinding implements Unbinder {
  public AccountGuestHeaderFragment_ViewBinding(final AccountGuestHeaderFragment target,
      View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.bSignUp, "method 'onSignUpOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpOnClick();

      }
    });

    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLoginOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginOnClick();

      }
    });
  }

  /**
   * Empty: no fields are set on the fragment, so there is nothing to clear, and the click
   * listeners stay attached to the views.
   */
  @Override
  public void unbind() {
  }
}
