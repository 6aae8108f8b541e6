/*
 * Requests the devices screen triggers: device list loading and logout-all.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

interface ManageDevicesPresenter {
    void logoutAll();
    void loadDevices();
}
