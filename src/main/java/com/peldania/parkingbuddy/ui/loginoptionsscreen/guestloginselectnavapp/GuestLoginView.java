/*
 * View contract for guest login; it adds tutorial navigation and a generic-error dialog to
 * BaseView.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp;

import com.peldania.parkingbuddy.ui.BaseView;

interface GuestLoginView extends BaseView<GuestLoginPresenter> {
    void showGenericError();
    void openTutorial();
}
