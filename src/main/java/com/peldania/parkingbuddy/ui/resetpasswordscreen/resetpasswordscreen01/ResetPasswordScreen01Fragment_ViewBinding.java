/*
 * Binds the email-entry fragment's views, click handlers and the invalid-email string into its
 * fields. Binding runs when ButterKnife.bind is called in onCreateView, so every field is set
 * before the text watcher or any click handler runs. Views that are both fields and click targets
 * are looked up once, then cast. A missing id or a wrong view type fails during binding.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;

public class ResetPasswordScreen01Fragment_ViewBinding implements Unbinder {

  public ResetPasswordScreen01Fragment_ViewBinding(ResetPasswordScreen01Fragment target, View source) {

    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.tilEmailAddress = Utils.findRequiredViewAsType(source, R.id.tilEmailAddress, "field 'tilEmailAddress'", TextInputLayout.class);

    View view;
    // One lookup serves both the field and the click listener. The description string names both,
    // so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.ivClearInput, "field 'ivClearInput' and method 'onClearTextIconClick'");
    target.ivClearInput = Utils.castView(view, R.id.ivClearInput, "field 'ivClearInput'", ImageView.class);
    // The debouncing wrapper drops taps that arrive before the first has been handled, so a fast
    // double tap clears the text only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClearTextIconClick();
          }
        });

    view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'onNextButtonClick'");
    target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
    // Debouncing also covers Next, so a quick double tap cannot start two email submissions
    // through onNextButtonClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onNextButtonClick();
          }
        });

    target.guidelineEditText = Utils.findRequiredViewAsType(source, R.id.guidelineEditText, "field 'guidelineEditText'", Guideline.class);
    // The sign-up label has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tvSignUp, "method 'onSignUpClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSignUpClick();
          }
        });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read from the view's context resources, so it follows that context's locale.
    target.errorInvalidEmail = res.getString(R.string.error_invalid_email);
  }

  @Override
  public void unbind() {}
}
