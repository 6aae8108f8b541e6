package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01;

import com.peldania.parkingbuddy.ui.BaseView;

/**
 * showTimeoutError, showNoInternetError and showError are inherited from BaseView.
 */
public interface LoginManualScreen01View extends BaseView<Object> {

    void navigateToResetPassword();

    void showEmailError(String message);

    void navigateToOtpScreen();

}
