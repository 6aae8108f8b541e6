/*
 * Callbacks the presenter uses to report code validation and resend results, on top of those
 * inherited from BaseView.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02;

import com.peldania.parkingbuddy.ui.BaseView;

public interface ResetPasswordScreen02View extends BaseView<ResetPasswordScreen02Presenter> {
    void onOtpValidated();
    void showOtpError(String errorMessage);
    void onResendRejected();
    void onCodeSent();
}
