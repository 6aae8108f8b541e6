/*
 * Connects the social screen's views and click handlers to an activity instance. After the base
 * binding runs, the spinner and submit button are found by id and stored in the activity's
 * package-private fields. The submit button and the toolbar image then get debounced click
 * listeners that call the activity's handlers.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LoginSocialActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LoginSocialActivity_ViewBinding(final LoginSocialActivity target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.sNavigationApps = Utils.findRequiredViewAsType(source, R.id.sNavigationApps, "field 'sNavigationApps'", AppCompatSpinner.class);
        // The view found once here serves both the field cast and the click listener.
        View view = Utils.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'");
        target.bSubmit = Utils.castView(view, R.id.bSubmit, "field 'bSubmit'", Button.class);
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst
        // starts one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSubmitButtonClick();
            }
        });

        // The toolbar image is bound only for its click and is not stored.
        view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBackIconClick();
            }
        });
    }
}
