/*
 * Actions the code-entry screen asks of its presenter: submit a code, or request a new one.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02;

public interface ResetPasswordScreen02Presenter {
    void submitOtp(String pin);
    void resendOtp();
}
