/*
 * Account-tab header offering log-in and sign-up. It inflates its layout, binds the two click
 * targets, and launches each next screen through the hosting MainScreenActivity, passing along
 * that activity's token.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

public class AccountGuestHeaderFragment extends Fragment {

    private MainScreenActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_account_guest,
                container, false);
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException if the fragment is added to any other activity. Both
        // click handlers dereference this field, so it is set before any click can reach them.
        mainActivity = (MainScreenActivity) getActivity();

        return rootView;
    }

    @OnClick(R.id.tvLogin)
    public void onLoginOnClick(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGuestHeader", true);
        bundle.putString("token", mainActivity.token);
        mainActivity.launchActivityWithExtras(LoginOptionsScreenActivity.class, bundle);
    }

    @OnClick(R.id.bSignUp)
    public void onSignUpOnClick(){
        Bundle bundle = new Bundle();
        // Sends the same token and isFromGuestHeader flag as the login path, plus a DpaMode of 3
        // that DpaActivity receives.
        bundle.putInt("DpaMode", 3);
        bundle.putString("token", mainActivity.token);
        bundle.putBoolean("isFromGuestHeader", true);
        mainActivity.launchActivityWithExtras(DpaActivity.class, bundle);
    }
}
