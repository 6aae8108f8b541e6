/*
 * Subclasses inflate their layout into rootView and can then call bindViews so that ButterKnife
 * fills their annotated fields from that view.
 */
package com.peldania.parkingbuddy.ui;

import android.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the main screen's tabs.
 */
public class BaseFragment extends Fragment {

    protected View rootView;

    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}
