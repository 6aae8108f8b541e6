/*
 * Wires LoginManualScreenActivity's toolbar icon to onBackIconClick through a debouncing listener
 * that ignores rapid repeat clicks. The lookup throws if the layout lacks ivToolbarImage.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LoginManualScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LoginManualScreenActivity_ViewBinding(LoginManualScreenActivity target, View source) {

        super(target, source);

        Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onBackIconClick();
                    }

                });

    }

}
