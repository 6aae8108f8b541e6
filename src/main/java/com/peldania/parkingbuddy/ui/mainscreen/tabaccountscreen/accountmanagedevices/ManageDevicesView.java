/*
 * Devices screen view contract: adds showDevices, which receives the loaded device list, to the
 * base view typed by the presenter.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import com.peldania.parkingbuddy.data.remote.model.response.UserDeviceListItem;
import com.peldania.parkingbuddy.ui.BaseView;

import java.util.List;

interface ManageDevicesView extends BaseView<ManageDevicesPresenter> {
    void showDevices(List<UserDeviceListItem> listItems);
}
