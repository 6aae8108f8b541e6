/*
 * Assigns BaseActivity's three toolbar fields from the source view; each subclass binding calls
 * this constructor first and then binds its own views and clicks.
 */
package com.peldania.parkingbuddy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

/**
 * Binds the toolbar of include_toolbar; screens without a toolbar (splash, dialogs) leave the
 * fields null.
 */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        // findOptionalViewAsType returns null for a missing id instead of throwing, unlike the
        // findRequired calls in the subclass bindings.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", View.class);
        target.ivToolbarImage = Utils.findOptionalViewAsType(source, R.id.ivToolbarImage, "field 'ivToolbarImage'", ImageView.class);
        target.tvToolbarTitle = Utils.findOptionalViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    }

    /**
     * Nothing is released here, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
