/*
 * Shows a static about screen from its layout resource, with a back icon in the toolbar. Tapping
 * the toolbar image takes the same path as the system back button.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.os.Bundle;

import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

public class AccountAboutUsActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_about_us;
    }

    @OnClick(R.id.ivToolbarImage)
    public void onCloseIconClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarIcon(ToolbarIcon.BACK_ICON);
    }
}
