/*
 * Shows the account menu as a list: each row gets its item's name, an icon chosen by row position,
 * and a click handler that starts a screen chosen by the item's id string. Screens that need the
 * session get the host activity's token, and the tutorial gets a revisit flag. The host activity
 * serves both as the Glide context and as the launcher. Rows are inflated here, and their views
 * are bound by ButterKnife in the holder constructor.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.AccountSettingItem;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices.AccountManageDevicesActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser.LogoutDialogActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class AccountSettingAdapter extends RecyclerView.Adapter<AccountSettingAdapter.ViewHolder> {

    private MainScreenActivity activity;
    private List<AccountSettingItem> items;
    /**
     * Shared by every row's click handler; each branch that passes extras first replaces it with a
     * fresh Bundle, so no key from an earlier click is sent along.
     */
    private Bundle extras = new Bundle();

    /**
     * Indexed by adapter position, not by item id, so entry n goes with row n of whatever list the
     * adapter gets; a row at position 6 or higher would throw ArrayIndexOutOfBoundsException.
     */
    int[] iconResIds = {
            R.drawable.ic_account_app_tutorial,
            R.drawable.ic_account_info,
            R.drawable.ic_account_faq,
            R.drawable.ic_account_dpa,
            R.drawable.ic_account_manage_devices,
            R.drawable.ic_account_logout,
    };

    public AccountSettingAdapter(MainScreenActivity activity, List<AccountSettingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final AccountSettingItem item = items.get(position);
        viewHolder.tvSettingName.setText(item.getName());
        // Glide loads the drawable resource id asynchronously, tied to the activity's lifecycle.
        Glide.with(activity)
                .load(iconResIds[position])
                .into(viewHolder.ivSettingIcon);
        viewHolder.clItem
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An id not listed here makes the click do nothing.
                        switch (item.getId()) {
                            case "menuAppTutorial":
                                extras = new Bundle();
                                extras.putBoolean("isRevisitedAppTutorial", true);
                                activity.launchActivityWithExtras(AppTutorialActivity.class, extras);
                                break;
                            case "menuAboutUs":
                                activity.launchActivity(AccountAboutUsActivity.class);
                                break;
                            case "menuFaq":
                                extras = new Bundle();
                                // The token is read from the activity when the row is clicked, not
                                // when it is bound.
                                extras.putString("token", activity.token);
                                activity.launchActivityWithExtras(AccountFaqActivity.class, extras);
                                break;
                            case "menuDpaPolicy":
                                activity.launchActivity(AccountDpaActivity.class);
                                break;
                            case "menuManageDevices":
                                extras = new Bundle();
                                extras.putString("token", activity.token);
                                activity.launchActivityWithExtras(AccountManageDevicesActivity.class, extras);
                                break;
                            case "menuLogout":
                                extras = new Bundle();
                                extras.putString("token", activity.token);
                                activity.launchActivityWithExtras(LogoutDialogActivity.class, extras);
                                break;
                        }
                    }
                });
        viewHolder.finishBinding();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating without a parent drops the root's XML layout params, which is why they are set
        // explicitly next: full width, with height wrapping the content.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_account_setting, null);
        v.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Only the most recently created holder is kept; each call overwrites it.
        lastViewHolder = new ViewHolder(v);
        return lastViewHolder;
    }

    public ViewHolder lastViewHolder;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clItem)
        ConstraintLayout clItem;
        @BindView(R.id.tvSettingName)
        TextView tvSettingName;
        @BindView(R.id.ivSettingIcon)
        ImageView ivSettingIcon;

        public void finishBinding() {

        }

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
