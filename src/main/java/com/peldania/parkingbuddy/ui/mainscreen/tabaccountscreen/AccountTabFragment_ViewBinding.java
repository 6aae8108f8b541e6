/*
 * Assigns the fragment's list view from the inflated layout, throwing if the id is missing or not
 * a RecyclerView; unbind is empty, so the reference is never cleared.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class AccountTabFragment_ViewBinding implements Unbinder {

    public AccountTabFragment_ViewBinding(AccountTabFragment target, View source) {
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
