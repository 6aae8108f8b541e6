/*
 * Callbacks the presenter uses to report the outcome of a password update to the screen.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02;

import com.peldania.parkingbuddy.ui.BaseView;

public interface SignUpNextScreen02View extends BaseView<PasswordUpdater> {

  void showServerError(String errorMessage);

  void showPasswordResetSuccess();

}
