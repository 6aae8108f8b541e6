/*
 * Fills the three view fields of an account-setting row holder by looking each id up in the row
 * view; a missing id or a view of another type throws during construction, so the row layout must
 * contain all three.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class AccountSettingAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AccountSettingAdapter$ViewHolder_ViewBinding(AccountSettingAdapter.ViewHolder target, View source) {
        target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tvSettingName, "field 'tvSettingName'", TextView.class);
        target.ivSettingIcon = Utils.findRequiredViewAsType(source, R.id.ivSettingIcon, "field 'ivSettingIcon'", ImageView.class);
        target.clItem = Utils.findRequiredViewAsType(source, R.id.clItem, "field 'clItem'", ConstraintLayout.class);
    }

    /**
     * Unbinding leaves the holder's view references in place.
     */
    @Override
    public void unbind() {
    }
}
