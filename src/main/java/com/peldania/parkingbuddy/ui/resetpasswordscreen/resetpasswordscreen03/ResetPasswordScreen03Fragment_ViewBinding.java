/*
 * Wires the fragment's annotated fields to the inflated layout: each view is found by id and cast
 * to the field's type, clicks on the submit button are routed to onSubmitButtonClick, and the five
 * strings are read once from resources. It must be built after inflation with the fragment's root
 * view as source, because every lookup searches that view.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;

public class ResetPasswordScreen03Fragment_ViewBinding implements Unbinder {
  public ResetPasswordScreen03Fragment_ViewBinding(final ResetPasswordScreen03Fragment target,
      View source) {
    // Each description string names the field in the exception raised when the id is missing or
    // the view has another type.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.tilNewPassword, "field 'tilNewPassword'", TextInputLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.llPasswordStrength = Utils.findRequiredViewAsType(source, R.id.llPasswordStrength, "field 'llPasswordStrength'", LinearLayout.class);
    target.tvPasswordStrength = Utils.findRequiredViewAsType(source, R.id.tvPasswordStrength, "field 'tvPasswordStrength'", TextView.class);
    target.pbPasswordStrength = Utils.findRequiredViewAsType(source, R.id.pbPasswordStrength, "field 'pbPasswordStrength'", ProgressBar.class);
    // One lookup serves both the field and the click handler, so the same button gets the
    // listener.
    View view = Utils.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'");
    target.bSubmit = Utils.castView(view, R.id.bSubmit, "field 'bSubmit'", Button.class);
    // Debouncing drops repeat clicks until the main thread posts again, so a fast double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // Resources come from the view's context, so the strings follow its current configuration,
    // such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.errorInvalidPassword = res.getString(R.string.error_invalid_password_alphanumeric);
    target.errorPasswordNotMatched = res.getString(R.string.error_invalid_password_not_match);
    target.colorHexWeak = res.getString(R.string.password_strength_color_weak);
    target.colorHexFair = res.getString(R.string.password_strength_color_fair);
    target.colorHexStrong = res.getString(R.string.password_strength_color_strong);
  }

  @Override
  public void unbind() {
  }
}
