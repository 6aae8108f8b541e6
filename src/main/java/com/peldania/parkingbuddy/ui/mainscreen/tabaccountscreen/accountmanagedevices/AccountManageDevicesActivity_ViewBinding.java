/*
 * Binds the manage-devices screen after the base binding. The toolbar image, logout-all button and
 * logout-and-delete text each get a click listener that calls the matching activity method, and
 * the button, text, list and refresh layout are stored in the activity's fields. Each lookup is
 * required, so a missing id or a wrong view type throws while binding.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountManageDevicesActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AccountManageDevicesActivity_ViewBinding(final AccountManageDevicesActivity activity, View source) {
        super(activity, source);

        View view;
        // This view only needs a handler and no field, so it is neither cast nor stored.
        Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onCloseIconClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCloseIconClick();
            }
        });
        // Looked up once as a plain View, then cast for the field and given the listener, so both
        // refer to the same widget.
        view = Utils.findRequiredView(source, R.id.bLogoutAllDevices, "field 'bLogoutAllDevices' and method 'onLogoutAllDevicesClick'");
        activity.bLogoutAllDevices = Utils.castView(view, R.id.bLogoutAllDevices, "field 'bLogoutAllDevices'", Button.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // reset, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onLogoutAllDevicesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogoutAllAndDeleteAccount, "field 'tvLogoutAllAndDeleteAccount' and method 'onLogoutAllDevicesAndDeleteClick'");
        activity.tvLogoutAllAndDeleteAccount = Utils.castView(view, R.id.tvLogoutAllAndDeleteAccount, "field 'tvLogoutAllAndDeleteAccount'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onLogoutAllDevicesAndDeleteClick();
            }
        });
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        activity.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }
}
