/*
 * Builds the account tab: the menu is read from a raw JSON resource with Gson, cut down for guests
 * to the items whose shouldBeShownIfLoggedIn is false, and shown in a vertical list through
 * AccountSettingAdapter. Each resume swaps a guest or profile header fragment into a child
 * container, chosen by the same guest flag on the host activity.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.AccountSettingItem;
import com.peldania.parkingbuddy.data.local.model.AccountSettingList;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;

import com.google.gson.Gson;

import d.e.query.Queries;
import d.e.query.builder.QueryBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AccountTabFragment extends BaseFragment {

    private MainScreenActivity activity;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private AccountSettingAdapter adapter;
    private AccountSettingList settingList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_account, container, false);

        bindViews(rootView);

        // The host must be MainScreenActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (MainScreenActivity) getActivity();

        InputStream is = getResources().openRawResource(R.raw.accountsettings);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        Gson jsonConverter = new Gson();
        // Gson reads the whole stream into the list model; a close failure afterwards is only
        // printed, since the data is already parsed.
        settingList = jsonConverter.fromJson(reader, AccountSettingList.class);
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<AccountSettingItem> list = settingList.getList();
        // Guests only get the items that don't require a login
        if (activity.isGuest) {
            QueryBuilder thisQuery = Queries.from(settingList.getList());
            thisQuery.where("shouldBeShownIfLoggedIn", Queries.equalTo(Boolean.FALSE));
            // The filtered result replaces the full list handed to the adapter.
            list = thisQuery.execute();
        }

        // Item changes won't resize the RecyclerView itself, which lets it skip a full layout
        // pass.
        rvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setNestedScrollingEnabled(true);
        adapter = new AccountSettingAdapter(activity, list);
        rvList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume rather than once, so the header shown matches the guest flag each
        // time the tab comes back.
        activity.replaceFragment(getChildFragmentManager(), R.id.flContent,
                activity.isGuest ? new AccountGuestHeaderFragment() : new AccountProfileHeaderFragment(), false, null);
    }
}
