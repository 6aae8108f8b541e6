package com.peldania.parkingbuddy.ui.loginmanualscreen;

import android.view.View;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

/**
 * Only the toolbar back icon is wired here. Its clicks go through the stepIndex logic in
 * onBackPressed.
 */
public class LoginManualScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LoginManualScreenActivity_ViewBinding(LoginManualScreenActivity target, View source) {

        super(target, source);

        c_2.c(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onBackIconClick();
                    }

                });

    }

}
