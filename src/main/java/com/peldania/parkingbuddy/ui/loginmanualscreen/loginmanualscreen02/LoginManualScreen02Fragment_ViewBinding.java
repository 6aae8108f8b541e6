/*
 * Connects LoginManualScreen02Fragment to its inflated layout. The constructor looks up each
 * required view by ID, casts it into the fragment's fields and attaches click listeners that
 * forward to the fragment's handlers. It also loads the invalid-password string from the view's
 * resources.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen02;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;

public class LoginManualScreen02Fragment_ViewBinding implements Unbinder {
  public LoginManualScreen02Fragment_ViewBinding(final LoginManualScreen02Fragment target, View source) {
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    View view;
    // One lookup serves both the bLogin field and its click handler, so the view is found once,
    // then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.bLogin, "field 'bLogin' and method 'onLoginButtonClick'");
    target.bLogin = Utils.castView(view, R.id.bLogin, "field 'bLogin'", Button.class);
    // A debouncing listener collapses quick repeat taps, so a double tap does not call
    // onLoginButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    Context context = source.getContext();
    target.errorInvalidPassword = context.getResources().getString(R.string.error_invalid_password);
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
