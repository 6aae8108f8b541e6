/*
 * Shows the logout dialog with three actions. Confirm disables every control and asks
 * LogoutDialogPresenterImpl to log this device out. Each error callback re-enables the controls
 * and shows a message dialog. Decline goes back. The delete-account link passes the token on to
 * LogoutAllConfirmationDialogActivity and closes this dialog.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

public class LogoutDialogActivity extends BaseActivity implements LogoutDialogView {

  @BindView(R.id.bConfirm)
  Button bConfirm;
  @BindView(R.id.bDecline)
  Button bDecline;
  @BindView(R.id.tvLogoutAndDeleteAccount)
  TextView tvLogoutAndDeleteAccount;

  private LogoutDialogPresenter presenter;

  public String token;

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_logout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setFinishOnTouchOutside(false);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras, token stays null. A missing key gives "".
      token = bundle.getString("token", "");
    }

    presenter = new LogoutDialogPresenterImpl(this, this);
  }

  @OnClick(R.id.bConfirm)
  public void onConfirmClick() {
    // All three controls are disabled, so the account link cannot open the other dialog while the
    // logout call runs.
    setButtonsEnabled(false);
    presenter.logoutDevice(deviceId);
  }

  @OnClick(R.id.bDecline)
  public void onDeclineClick() {
    onBackPressed();
  }

  @OnClick(R.id.tvLogoutAndDeleteAccount)
  public void onLogoutAndDeleteAccountClick() {
    Bundle bundle = new Bundle();
    bundle.putString("token", token);
    launchActivityWithExtras(LogoutAllConfirmationDialogActivity.class, bundle);
    // Finishing right after the launch removes this dialog, so backing out of the confirmation
    // dialog does not return here.
    finish();
  }

  private void setButtonsEnabled(boolean isEnabled) {
    bConfirm.setEnabled(isEnabled);
    bDecline.setEnabled(isEnabled);
    tvLogoutAndDeleteAccount.setEnabled(isEnabled);
  }

  @Override
  public void showTimeoutError() {
    setButtonsEnabled(true);
    getDialogBuilder().showMessage(
        getString(R.string.dialog_error_title_timeout),
        getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void showNoInternetError() {
    setButtonsEnabled(true);
    getDialogBuilder().showMessage(getString(R.string.dialog_error_title_no_internet),
        getString(R.string.dialog_error_message_no_internet));
  }

  @Override
  public void showError() {
    setButtonsEnabled(true);
    getDialogBuilder().showMessage(
        getString(R.string.dialog_error_title_generic),
        getString(R.string.dialog_error_message_generic));
  }
}
