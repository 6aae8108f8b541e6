/*
 * Single entry point the screen uses to submit a new password together with its confirmation.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02;

public interface PasswordUpdater {

  void updatePassword(String newPassword, String confirmPassword);

}
