package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;

/**
 * a() is empty, so unbinding leaves tvHeader and tvMessage set.
 */
public class OnBoardingTutorialFragment_ViewBinding implements Unbinder {
    public OnBoardingTutorialFragment_ViewBinding(OnBoardingTutorialFragment target, View source) {
        target.tvHeader = c_2.d(source, R.id.tvHeader,
                "field 'tvHeader'", TextView.class);
        target.tvMessage = c_2.d(source, R.id.tvMessage,
                "field 'tvMessage'", TextView.class);
    }

    @Override
    public void a() {
    }
}
