/*
 * Connects SignUpNextScreen02Fragment's annotated fields to its inflated layout. The constructor
 * looks up each view by id and assigns it, routes submit clicks to onSubmitButtonClick, and reads
 * five strings from resources. The fragment triggers it through ButterKnife.bind in onCreateView,
 * so every field is set before that method goes on.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02;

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

public class SignUpNextScreen02Fragment_ViewBinding implements Unbinder {

  public SignUpNextScreen02Fragment_ViewBinding(final SignUpNextScreen02Fragment target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.tilNewPassword, "field 'tilNewPassword'", TextInputLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.llPasswordStrength = Utils.findRequiredViewAsType(source, R.id.llPasswordStrength, "field 'llPasswordStrength'", LinearLayout.class);
    target.tvPasswordStrength = Utils.findRequiredViewAsType(source, R.id.tvPasswordStrength, "field 'tvPasswordStrength'", TextView.class);
    target.pbPasswordStrength = Utils.findRequiredViewAsType(source, R.id.pbPasswordStrength, "field 'pbPasswordStrength'", ProgressBar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    View view;
    // The submit view is looked up once and serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'");
    target.bSubmit = Utils.castView(view, R.id.bSubmit, "field 'bSubmit'", Button.class);
    // After it accepts a click, the debouncing listener ignores further clicks until the main
    // thread re-enables it, so a rapid double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The strings are read once here; the three colour strings are later passed to
    // Color.parseColor.
    Resources res = source.getContext().getResources();
    target.errorInvalidPassword = res.getString(R.string.error_invalid_password_alphanumeric);
    target.errorPasswordNotMatched = res.getString(R.string.error_invalid_password_not_match);
    target.colorHexWeak = res.getString(R.string.password_strength_color_weak);
    target.colorHexFair = res.getString(R.string.password_strength_color_fair);
    target.colorHexStrong = res.getString(R.string.password_strength_color_strong);
  }

  /**
   * Nothing is cleared here; the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
