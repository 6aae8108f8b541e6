/*
 * Contract the guest screen calls to start a guest login with the chosen navigation app.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp;

interface GuestLoginPresenter {

    void login(String navigationApp);
}
