/*
 * Contract through which the email-entry fragment hands an address to its presenter.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01;

public interface ResetPasswordPresenter {

  void submitEmail(String email);

}
