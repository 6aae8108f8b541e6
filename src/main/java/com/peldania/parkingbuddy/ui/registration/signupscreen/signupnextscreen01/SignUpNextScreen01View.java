/*
 * Lists the passcode-step results OtpPresenter reports, on top of the error callbacks inherited
 * from BaseView.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen01;

import com.peldania.parkingbuddy.ui.BaseView;

public interface SignUpNextScreen01View extends BaseView<Object> {

    void showPinCodeError(String error);

    void navigateToNextStep();

    void onUnauthorized();

    void onOtpResent();
}
