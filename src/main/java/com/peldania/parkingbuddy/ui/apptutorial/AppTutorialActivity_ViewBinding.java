/*
 * Adds the Done button's click handling on top of the parent's toolbar binding; bDone is required,
 * so a layout without it fails as soon as this binding runs.
 */
package com.peldania.parkingbuddy.ui.apptutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AppTutorialActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AppTutorialActivity_ViewBinding(AppTutorialActivity target, View source) {
        super(target, source);
        Utils.findRequiredView(source, R.id.bDone, "method 'onDoneClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onDoneClick();
                    }
                });
    }
}
