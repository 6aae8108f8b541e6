/*
 * One operation, logoutAll, which starts the logout-all request.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

public interface LogoutAllPresenter {

  void logoutAll();
}
