/*
 * Wires AccountAboutUsActivity to its views: after the base binding runs, clicks on the toolbar
 * image are routed to onCloseIconClick.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountAboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AccountAboutUsActivity_ViewBinding(final AccountAboutUsActivity target,
                                              View source) {
        super(target, source);

        View view;
        // Throws if the layout has no ivToolbarImage, and the quoted text names the handler in
        // that error. The debouncing listener drops a tap that arrives before the previous one has
        // been handled.
        view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseIconClick();

            }
        });
    }
}
