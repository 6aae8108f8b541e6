/*
 * Shows one row per device in the given list, with the device name and a last-login line built
 * from a localized format string. The activity argument is not kept; only the list is.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.UserDeviceListItem;

import java.util.List;

public class AccountManageDeviceListAdapter extends RecyclerView.Adapter<AccountManageDeviceListAdapter.ViewHolder> {

    private List<UserDeviceListItem> devices;

    public AccountManageDeviceListAdapter(AccountManageDevicesActivity activity, List<UserDeviceListItem> devices) {
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UserDeviceListItem item = devices.get(position);
        // Only the &apos; entity is turned back into an apostrophe, so "Dad&apos;s phone" shows as
        // "Dad's phone"; other entities stay as they are.
        viewHolder.tvDeviceName.setText(item.getDeviceName().replace("&apos;","'"));
        viewHolder.tvLastLoginDate.setText(
                String.format(viewHolder.formatLastLogin, item.getDeviceLastLogin()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the row root's XML layout params are not applied.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manage_devices, null);
        lastViewHolder = new ViewHolder(v);
        return lastViewHolder;
    }

    public ViewHolder lastViewHolder;
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;
        @BindView(R.id.tvLastLoginDate)
        TextView tvLastLoginDate;
        @BindString(R.string.label_account_manage_devices_last_login)
        String formatLastLogin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null here; the constructor stores it without a check.
        return devices.size();
    }
}
