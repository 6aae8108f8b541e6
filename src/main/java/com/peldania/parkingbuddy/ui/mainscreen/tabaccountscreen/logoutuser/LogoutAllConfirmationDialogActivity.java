/*
 * Shows a confirm/decline dialog whose header and message are set from strings at creation.
 * Confirm disables both buttons and asks LogoutAllPresenterImpl to run the request. Each error
 * callback re-enables the buttons and shows a message dialog. Decline simply goes back.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

public class LogoutAllConfirmationDialogActivity extends BaseActivity implements LogoutAllView {

  @BindView(R.id.bConfirm)
  Button bConfirm;
  @BindView(R.id.bDecline)
  Button bDecline;
  @BindView(R.id.tvDialogHeader)
  TextView tvDialogHeader;
  @BindView(R.id.tvDialogMessage)
  TextView tvDialogMessage;

  private LogoutAllPresenter presenter;

  public String token;

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_decision;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A touch outside the window does not finish the activity, so it closes only through its
    // buttons or back.
    setFinishOnTouchOutside(false);

    tvDialogHeader.setText(getString(R.string.dialog_header_logout_and_delete));
    tvDialogMessage.setText(getString(R.string.dialog_message_logout_and_delete));

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras, token stays null. With extras but no "token" key, it becomes "".
      token = bundle.getString("token", "");
    }

    presenter = new LogoutAllPresenterImpl(this, this);
  }

  @OnClick(R.id.bConfirm)
  public void onConfirmClick() {
    // Both buttons are disabled before the request, so a second confirm or a decline cannot fire
    // while the call is in flight.
    setButtonsEnabled(false);
    presenter.logoutAll();
  }

  @OnClick(R.id.bDecline)
  public void onDeclineClick() {
    onBackPressed();
  }

  private void setButtonsEnabled(boolean isEnabled) {
    bConfirm.setEnabled(isEnabled);
    bDecline.setEnabled(isEnabled);
  }

  @Override
  public void showTimeoutError() {
    setButtonsEnabled(true);
    // The timeout dialog pairs the timeout title with the no-internet message text.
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
