package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;

/**
 * Only click handlers are wired and no fields are assigned, so unbind has nothing to clear.
 * fragment_account_guest must contain both bSignUp and tvLogin.
 */
public class AccountGuestHeaderFragment_ViewBinding implements Unbinder {
  public AccountGuestHeaderFragment_ViewBinding(final AccountGuestHeaderFragment target,
      View source) {

    View view;
    view = c_2.c(source, R.id.bSignUp, "method 'onSignUpOnClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSignUpOnClick();

      }
    });

    view = c_2.c(source, R.id.tvLogin, "method 'onLoginOnClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onLoginOnClick();

      }
    });
  }

  @Override
  public void unbind() {
  }
}
