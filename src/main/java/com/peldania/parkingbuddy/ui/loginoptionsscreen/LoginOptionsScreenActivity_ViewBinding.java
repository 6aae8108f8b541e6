/*
 * Connects LoginOptionsScreenActivity's annotated fields and click handlers to views in the
 * inflated layout. The superclass binding runs first, then the pager and dot indicator are looked
 * up and cast, and tvLoginLater is both assigned and given a click listener. Each required lookup
 * throws with the quoted field or method description when its id is missing from the layout.
 * Clicks go through DebouncingOnClickListener, which suppresses rapid repeat clicks, so a double
 * tap on a login row starts one flow.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LoginOptionsScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LoginOptionsScreenActivity_ViewBinding(LoginOptionsScreenActivity target, View source) {
        // Base-class views are bound before this class's own fields.
        super(target, source);

        target.vpOnBoardingTutorial = Utils.findRequiredViewAsType(source, R.id.vpOnBoardingTutorial,
                "field 'vpOnBoardingTutorial'", ViewPager.class);
        target.tabPageControlDots = Utils.findRequiredViewAsType(source, R.id.tabPageControlDots,
                "field 'tabPageControlDots'", TabLayout.class);
        View view;
        // One View reference serves both the lookup and the listener; the cast to TextView only
        // sets the field.
        view = Utils.findRequiredView(source, R.id.tvLoginLater,
                "field 'tvLoginLater' and method 'onLoginLaterOnClick'");
        target.tvLoginLater = Utils.castView(view, R.id.tvLoginLater,
                "field 'tvLoginLater'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginLaterOnClick();
            }
        });
        // The three login rows get listeners only; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.rlFacebookLogin,
                "method 'onFbLoginOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFbLoginOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGoogleLogin,
                "method 'onGoogleLoginOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoogleLoginOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlManualLogin,
                "method 'onManualLoginOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onManualLoginOnClick();
            }
        });
    }

}
