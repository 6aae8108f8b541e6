package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

/**
 * Starts a logout request. The argument is sent as the call's device_id parameter.
 */
public interface LogoutDialogPresenter {

  void logoutDevice(String deviceId);
}
