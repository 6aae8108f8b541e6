/*
 * Email-step callbacks. The timeout, no-internet and generic error calls come from BaseView.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01;

import com.peldania.parkingbuddy.ui.BaseView;

public interface ResetPasswordScreen01View extends BaseView<ResetPasswordPresenter> {

  void showEmailError(String errorMessage);

  void showResetCodeSentDialog();
}
