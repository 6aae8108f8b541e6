/*
 * Contract through which the screen hands both typed passwords to the presenter.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03;

public interface ResetPasswordPresenter {

    void submitNewPassword(String newPassword, String confPassword);
}
