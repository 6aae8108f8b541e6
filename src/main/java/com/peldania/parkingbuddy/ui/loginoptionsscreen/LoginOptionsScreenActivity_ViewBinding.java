package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.tabs.TabLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LoginOptionsScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LoginOptionsScreenActivity_ViewBinding(LoginOptionsScreenActivity target, View source) {
        super(target, source);

        target.vpOnBoardingTutorial = c_2.d(source, R.id.vpOnBoardingTutorial,
                "field 'vpOnBoardingTutorial'", ViewPager.class);
        target.tabPageControlDots = c_2.d(source, R.id.tabPageControlDots,
                "field 'tabPageControlDots'", TabLayout.class);
        View view;
        // Looked up once and used both as the stored field and as the click target.
        view = c_2.c(source, R.id.tvLoginLater,
                "field 'tvLoginLater' and method 'onLoginLaterOnClick'");
        target.tvLoginLater = c_2.a(view, R.id.tvLoginLater,
                "field 'tvLoginLater'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onLoginLaterOnClick();
            }
        });
        // The three login rows are never stored as fields; only their click listeners are set.
        view = c_2.c(source, R.id.rlFacebookLogin,
                "method 'onFbLoginOnClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onFbLoginOnClick();
            }
        });
        view = c_2.c(source, R.id.rlGoogleLogin,
                "method 'onGoogleLoginOnClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onGoogleLoginOnClick();
            }
        });
        view = c_2.c(source, R.id.rlManualLogin,
                "method 'onManualLoginOnClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onManualLoginOnClick();
            }
        });
    }

}
