/*
 * Hosts the manual login flow as a stack of fragments in flContent, starting with the email step.
 * stepIndex counts the steps stacked above the first one. Fragments raise it when they push the
 * next step, and onBackPressed lowers it while popping and finishes the activity at 0. token is
 * shared state: the first step's presenter writes it, and it is read when password reset is
 * launched.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01.LoginManualScreen01Fragment;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

public class LoginManualScreenActivity extends BaseActivity {

    public int stepIndex = 0;
    public String token = "";

    @OnClick(R.id.ivToolbarImage)
    public void onBackIconClick() {
        onBackPressed();
    }

    public void openDpaScreen() {
        Bundle bundle = new Bundle();
        bundle.putInt("DpaMode", 2);
        // Request code 777 is matched in onActivityResult.
        launchActivityForResult(DpaActivity.class, bundle, 777);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_manual;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                // After DpaActivity returns OK, the flow restarts with a fresh first step and
                // stepIndex back at 0.
                stepIndex = 0;
                replaceFragment(getFragmentManager(), R.id.flContent, new LoginManualScreen01Fragment(), true, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (stepIndex == 0) {
            finish();
        } else {
            stepIndex--;
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stepIndex = 0;
        replaceFragment(getFragmentManager(), R.id.flContent, new LoginManualScreen01Fragment(), true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
