/*
 * Binds the fragment's views, click handlers and string resource from an inflated layout for
 * ButterKnife. Each required view is looked up by id and cast to its field's type. The description
 * string appears in the exception raised if the view is missing or of the wrong type. Clickable
 * views get a listener that forwards to the matching fragment method. The fields are
 * package-private, so this class, in the same package, assigns them directly.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class ResetPasswordScreen02Fragment_ViewBinding implements Unbinder {
  public ResetPasswordScreen02Fragment_ViewBinding(final ResetPasswordScreen02Fragment target,
      View source) {
    // Reused for each clickable view so its listener can be attached after the cast.
    View view;
    view = Utils.findRequiredView(source, R.id.etPinCode1, "field 'etPinCode1' and method 'onPinCode1Click'");
    target.etPinCode1 = Utils.castView(view, R.id.etPinCode1, "field 'etPinCode1'", EditText.class);
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinCode1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.etPinCode2, "field 'etPinCode2' and method 'onPinCode2Click'");
    target.etPinCode2 = Utils.castView(view, R.id.etPinCode2, "field 'etPinCode2'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinCode2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.etPinCode3, "field 'etPinCode3' and method 'onPinCode3Click'");
    target.etPinCode3 = Utils.castView(view, R.id.etPinCode3, "field 'etPinCode3'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinCode3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.etPinCode4, "field 'etPinCode4' and method 'onPinCode4Click'");
    target.etPinCode4 = Utils.castView(view, R.id.etPinCode4, "field 'etPinCode4'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinCode4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'onNextClick'");
    target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    // tvError and tvHeader have no click handler, so lookup and cast happen in one step.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onResendClick'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendClick();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // The string is read through the inflated view's context, so it follows that context's
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.errorInvalidOtp = res.getString(R.string.error_invalid_otp);
  }

  @Override
  public void unbind() {
  }
}
