package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

/**
 * Starts a logout request. The argument is sent as the call's password parameter.
 */
public interface LogoutDialogPresenter {

  void logoutWithPassword(String password);
}
