package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountAboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AccountAboutUsActivity_ViewBinding(final AccountAboutUsActivity target,
                                              View source) {
        super(target, source);

        View view;
        // The toolbar image is the only bound control here; clicking it runs onCloseIconClick,
        // which behaves like the system back button.
        view = c_2.c(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCloseIconClick();

            }
        });
    }
}
