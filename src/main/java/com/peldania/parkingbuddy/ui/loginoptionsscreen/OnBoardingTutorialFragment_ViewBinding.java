/*
 * Looks up the fragment's header and message TextViews in the inflated page and assigns them to
 * its fields; a missing id makes findRequiredViewAsType throw with the quoted field name.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

/**
 * unbind() is empty, so unbinding leaves tvHeader and tvMessage set.
 */
public class OnBoardingTutorialFragment_ViewBinding implements Unbinder {
    public OnBoardingTutorialFragment_ViewBinding(OnBoardingTutorialFragment target, View source) {
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader,
                "field 'tvHeader'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage,
                "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
