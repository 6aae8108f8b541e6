/*
 * Fills a device row holder: the two text views are looked up by id and must exist with the right
 * type, and the last-login label is read as a string resource.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class AccountManageDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AccountManageDeviceListAdapter$ViewHolder_ViewBinding(AccountManageDeviceListAdapter.ViewHolder target, View source) {
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.tvLastLoginDate = Utils.findRequiredViewAsType(source, R.id.tvLastLoginDate, "field 'tvLastLoginDate'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Read through the row view's context, so it follows that context's configuration; the
        // adapter uses it as a String.format pattern.
        target.formatLastLogin = res.getString(R.string.label_account_manage_devices_last_login);
    }

    @Override
    public void unbind() {
    }
}
