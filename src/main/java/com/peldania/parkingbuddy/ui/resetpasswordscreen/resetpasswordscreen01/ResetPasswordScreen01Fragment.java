/*
 * Email-entry step of password reset. Next validates the typed address and shows the loading
 * dialog, then passes the address to the presenter. The presenter answers through the
 * ResetPasswordScreen01View callbacks. Each failure callback re-enables Next and clears the
 * dialog, then shows either an inline field error or a message dialog. On success, a confirmation
 * dialog swaps this fragment for the second step.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02.ResetPasswordScreen02Fragment;

public class ResetPasswordScreen01Fragment extends Fragment implements ResetPasswordScreen01View {

  @BindView(R.id.etEmailAddress)
  EditText etEmailAddress;

  @BindView(R.id.tilEmailAddress)
  TextInputLayout tilEmailAddress;

  @BindView(R.id.ivClearInput)
  ImageView ivClearInput;

  @BindView(R.id.bNext)
  Button bNext;

  @BindView(R.id.guidelineEditText)
  Guideline guidelineEditText;

  @BindString(R.string.error_invalid_email)
  String errorInvalidEmail;

  private ResetPasswordScreenActivity activity;

  private ResetPasswordPresenter presenter;

  private AlertDialog dialog;

  /**
   * Has a side effect: when it rejects an address it also shows the invalid-email error under the
   * field. Callers get both the flag and the on-screen message from one call.
   */
  private boolean isValidEmail(String email) {
    if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      updateEmailErrorState(true, errorInvalidEmail);
      return false;
    } else {
      return true;
    }
  }

  private void updateEmailErrorState(boolean isError, String errorMessage) {
    if (isError) {
      tilEmailAddress.setError(errorMessage);
      tilEmailAddress.setErrorEnabled(true);
      // The guideline moves to -10% while the error shows and back to 10% when it clears. This
      // shifts the field up to make room for the error text.
      guidelineEditText.setGuidelinePercent(-0.1f);
    } else {
      tilEmailAddress.setErrorEnabled(false);
      tilEmailAddress.setError("");
      guidelineEditText.setGuidelinePercent(0.1f);
    }
  }

  private void setNextEnabled(boolean enable) {
    // Every state change also hides the loading dialog, so any callback that calls this dismisses
    // the spinner.
    activity.hideLoadingDialog();
    bNext.setEnabled(enable);
    bNext.setTextColor(
        enable ? Color.WHITE : activity.getResources().getColor(R.color.colorButtonDisabled));
  }

  @Override
  public void showTimeoutError() {
    setNextEnabled(true);
    activity
        .getDialogBuilder()
        .showMessage(
            getString(R.string.dialog_error_title_timeout),
            getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void showNoInternetError() {
    setNextEnabled(true);
    activity
        .getDialogBuilder()
        .showMessage(
            getString(R.string.dialog_error_title_no_internet),
            getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void showEmailError(String errorMessage) {
    setNextEnabled(true);
    updateEmailErrorState(true, errorMessage);
  }

  @Override
  public void showError() {
    setNextEnabled(true);
    activity
        .getDialogBuilder()
        .showMessage(
            getString(R.string.dialog_error_title_generic),
            getString(R.string.dialog_error_message_generic));
  }

  @Override
  public void showResetCodeSentDialog() {
    // The fragment swap waits until the user confirms the dialog rather than happening when the
    // response arrives.
    View.OnClickListener onPositiveButtonClick =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            setNextEnabled(true);
            activity.replaceFragment(
                getFragmentManager(),
                R.id.flContent,
                new ResetPasswordScreen02Fragment(),
                false,
                null);
            // Uses the dialog field assigned below; the click can only happen after showMain has
            // returned and stored it.
            dialog.dismiss();
          }
        };
    dialog =
        activity
            .getDialogBuilder()
            .showMain(
                getString(R.string.dialog_header_reset_code_sent),
                getString(R.string.dialog_message_reset_code_sent),
                onPositiveButtonClick);
  }

  @OnClick(R.id.ivClearInput)
  void onClearTextIconClick() {
    etEmailAddress.setText("");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast requires the host to be ResetPasswordScreenActivity. The presenter is created here,
    // before onCreateView, so it exists before Next can be tapped.
    activity = ((ResetPasswordScreenActivity) getActivity());
    presenter = new ResetPasswordScreen01Presenter(activity, this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_reset_password01, container, false);
    ButterKnife.bind(this, v);

    activity.setToolbarIcon(BaseActivity.ToolbarIcon.CLOSE_ICON);
    etEmailAddress.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            boolean isEmpty = TextUtils.isEmpty(etEmailAddress.getText().toString());
            ivClearInput.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            setNextEnabled(!isEmpty);
            updateEmailErrorState(false, "");
          }
        });
    return v;
  }

  @OnClick(R.id.bNext)
  void onNextButtonClick() {
    String email = etEmailAddress.getText().toString();

    // setNextEnabled(false) hides the loading dialog, so showLoadingDialog must come after it or
    // the spinner would close at once.
    if (isValidEmail(email)) {
      setNextEnabled(false);
      activity.showLoadingDialog();
      // Kept on the activity so later steps can read the address the reset was requested for.
      activity.email = email;
      presenter.submitEmail(email);
    }
  }

  @OnClick(R.id.tvSignUp)
  void onSignUpClick() {
    activity.openDpa();
  }
}
