/*
 * Runs the sign-up step where the user picks a password and confirms it. Editing either field
 * clears that field's error and refreshes the submit button. Editing the first field also redraws
 * a three-level strength bar. Submit validates locally, disables the button, shows the host's
 * loading dialog and hands both passwords to the presenter. The presenter answers later through
 * the SignUpNextScreen02View callbacks: each error callback re-enables submit and shows a message
 * dialog. The success callback shows a dialog whose button either opens manual login for a guest
 * sign-up or finishes the host with RESULT_OK.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpNextScreenActivity;
import d.f.support.PasswordStrengthChecker;
import d.f.support.PasswordStrengthChecker.Strength;

public class SignUpNextScreen02Fragment extends Fragment implements SignUpNextScreen02View {

  @BindView(R.id.etNewPassword)
  EditText etNewPassword;

  @BindView(R.id.tilNewPassword)
  TextInputLayout tilNewPassword;

  @BindView(R.id.etConfirmPassword)
  EditText etConfirmPassword;

  @BindView(R.id.tilConfirmPassword)
  TextInputLayout tilConfirmPassword;

  @BindView(R.id.llPasswordStrength)
  LinearLayout llPasswordStrength;

  @BindView(R.id.tvPasswordStrength)
  TextView tvPasswordStrength;

  @BindView(R.id.pbPasswordStrength)
  ProgressBar pbPasswordStrength;

  @BindView(R.id.tvHeader)
  TextView tvHeader;

  @BindView(R.id.bSubmit)
  Button bSubmit;

  @BindString(R.string.error_invalid_password_alphanumeric)
  String errorInvalidPassword;

  @BindString(R.string.error_invalid_password_not_match)
  String errorPasswordNotMatched;

  @BindString(R.string.password_strength_color_weak)
  String colorHexWeak;

  @BindString(R.string.password_strength_color_fair)
  String colorHexFair;

  @BindString(R.string.password_strength_color_strong)
  String colorHexStrong;

  /**
   * Typed as PasswordUpdater because updatePassword is the only call the fragment makes on it.
   */
  private PasswordUpdater presenter;

  private SignUpNextScreenActivity activity;
  private PasswordStrengthChecker passwordChecker;
  /**
   * Success dialog, kept so its own button listener can dismiss it; it is assigned right after the
   * listener is built, before any click can reach it.
   */
  private AlertDialog dialog;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // The host must be a SignUpNextScreenActivity or this cast throws, and every later step relies
    // on this reference.
    activity = (SignUpNextScreenActivity) getActivity();
    // The presenter is created before any view exists and keeps this fragment as the target of its
    // result callbacks.
    presenter = new SignUpNextScreen02Presenter(activity, this);
    passwordChecker = new PasswordStrengthChecker();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_reset_password03, container, false);
    // Binding must run before any bound field or string is touched below.
    ButterKnife.bind(this, view);
    activity.onFragmentViewCreated();
    tvHeader.setText(activity.getString(R.string.signup_2_title02));
    etNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Typing clears only this field's validation error; the confirm field keeps its own.
        showFieldError(tilNewPassword, false, "");
        String password = etNewPassword.getText().toString();
        updatePasswordStrength(password);
        // This is the same rule as in the confirm watcher, so the button tracks edits to either
        // field.
        setSubmitEnabled(!TextUtils.isEmpty(password) &&
            !TextUtils.isEmpty(etConfirmPassword.getText().toString()));
      }
    });

    etConfirmPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Submit is enabled only when both fields are non-empty, re-evaluated on edits to either.
        boolean isEnabled = !TextUtils.isEmpty(etNewPassword.getText().toString()) &&
            !TextUtils.isEmpty(etConfirmPassword.getText().toString());
        setSubmitEnabled(isEnabled);
        showFieldError(tilConfirmPassword, false, "");
      }
    });


    return view;
  }

  @OnClick(R.id.bSubmit)
  void onSubmitButtonClick() {
    String newPassword = etNewPassword.getText().toString();
    String confirmPassword = etConfirmPassword.getText().toString();
    boolean isValid = validatePasswords(newPassword, confirmPassword);
    if (isValid) {
      // setSubmitEnabled always hides the loading dialog, so it must run before showLoadingDialog
      // or the dialog would vanish at once.
      setSubmitEnabled(false);
      activity.showLoadingDialog();
      // The outcome arrives later through one of the show callbacks below.
      presenter.updatePassword(newPassword, confirmPassword);
    }
  }

  /**
   * Returns true only when the new password is non-empty and matches the checker's pattern in
   * full, and the confirmation is non-empty and equal to it. Both fields are checked every time,
   * so both errors can show at once. For example, an invalid new password with an identical
   * confirmation marks only the first field.
   */
  private boolean validatePasswords(String newPassword, String confirmPassword) {
    String passwordRegex = passwordChecker.pattern;
    boolean isValidNewPassword;
    boolean isValidConfirmPassword = false;
    if (TextUtils.isEmpty(newPassword) || !newPassword.matches(passwordRegex)) {
      isValidNewPassword = false;
      showFieldError(tilNewPassword, true, errorInvalidPassword);
    } else {
      isValidNewPassword = true;
    }
    // An empty confirmation gets the same invalid-password message as the first field, not the
    // mismatch message.
    if (TextUtils.isEmpty(confirmPassword)) {
      showFieldError(tilConfirmPassword, true, errorInvalidPassword);
    } else if (!newPassword.equals(confirmPassword)) {
      showFieldError(tilConfirmPassword, true, errorPasswordNotMatched);
    } else isValidConfirmPassword = true;

    return isValidNewPassword && isValidConfirmPassword;
  }

  /**
   * Hiding disables the error slot and blanks its text; showing sets the text and then enables the
   * slot.
   */
  private void showFieldError(TextInputLayout textInputLayout, boolean show, String error) {
    if (show) {
      textInputLayout.setError(error);
      textInputLayout.setErrorEnabled(true);
    } else {
      textInputLayout.setErrorEnabled(false);
      textInputLayout.setError("");
    }
  }


  /**
   * Every call also hides the host's loading dialog, so any change to the button ends the loading
   * indicator. Disabled text uses colorButtonDisabled; enabled text is white.
   */
  private void setSubmitEnabled(boolean isEnabled) {
    activity.hideLoadingDialog();
    bSubmit.setEnabled(isEnabled);
    bSubmit.setTextColor(isEnabled ? Color.WHITE : activity.getResources().getColor
        (R.color.colorButtonDisabled));
  }

  /**
   * Empty text hides the strength row. Otherwise the checker's level sets the label to the enum
   * name, tints the bar with the matching hex string resource and sets progress to 33, 66 or 100.
   * For example, a Fair result gives a two-thirds bar in colorHexFair.
   */
  private void updatePasswordStrength(String password) {
    llPasswordStrength.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
    if (password.length() > 0) {
      Strength strength = passwordChecker.check(password);
      tvPasswordStrength.setText(strength.name());
      switch (strength) {
        case Weak:
          // SRC_IN replaces the drawable's colour with the parsed one; Color.parseColor throws if
          // the resource string is not a valid colour.
          pbPasswordStrength.getProgressDrawable().setColorFilter
              (Color.parseColor(colorHexWeak), PorterDuff.Mode.SRC_IN);
          pbPasswordStrength.setProgress(33);
          break;
        case Fair:
          pbPasswordStrength.getProgressDrawable().setColorFilter
              (Color.parseColor(colorHexFair), PorterDuff.Mode.SRC_IN);
          pbPasswordStrength.setProgress(66);
          break;
        case Strong:
          pbPasswordStrength.getProgressDrawable().setColorFilter
              (Color.parseColor(colorHexStrong), PorterDuff.Mode.SRC_IN);
          pbPasswordStrength.setProgress(100);
          break;
      }

    }
  }

  @Override
  public void showTimeoutError() {
    // Re-enabling before the message appears lets the user retry once the dialog closes.
    setSubmitEnabled(true);
    activity.getDialogBuilder().showMessage
        (getString(R.string.dialog_error_title_timeout), getString(R
            .string.dialog_error_message_no_internet));
  }

  @Override
  public void showNoInternetError() {
    setSubmitEnabled(true);
    activity.getDialogBuilder().showMessage
        (getString(R.string.dialog_error_title_no_internet), getString(R
            .string.dialog_error_message_no_internet));
  }

  @Override
  public void showServerError(String errorMessage) {
    setSubmitEnabled(true);
    activity.getDialogBuilder().showMessage
        (getString(R.string.dialog_error_title_generic), errorMessage);
  }

  @Override
  public void showError() {
    setSubmitEnabled(true);
    activity.getDialogBuilder().showMessage
        (getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));
  }

  @Override
  public void showPasswordResetSuccess() {
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Re-enabling the button also hides any loading dialog still showing.
        setSubmitEnabled(true);

        // Guest sign-ups go on to manual login; other flows return to whatever started the host.
        if (activity.isGuestSignUp) {
          activity.launchActivity(LoginManualScreenActivity.class);
        } else {
          Intent intent = new Intent();
          // The caller receives RESULT_OK with an empty intent, so no data comes back.
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
          dialog.dismiss();
        }
      }
    };
    dialog = activity.getDialogBuilder().showWithButton
        (getString(R.string.dialog_header_new_password_set), getString(R
            .string.dialog_message_new_password_set), getString(R.string.button_login),
            listener);
  }
}
