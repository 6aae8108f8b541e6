package com.peldania.parkingbuddy.ui.chooseavatardialog;

import android.content.Context;
import android.view.View;

import butterknife.b.b_2;
import butterknife.b.c_2;

import c.h.e.a;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ChooseAvatarDialogActivity's four avatar views, its back icon and OK button clicks, and
 * its two colors.
 */
public class ChooseAvatarDialogActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ChooseAvatarDialogActivity_ViewBinding(ChooseAvatarDialogActivity target, View source) {

        super(target, source);

        target.ivAvatar01 = c_2.d(source, R.id.ivAvatar01, "field 'ivAvatar01'",
                CircleImageView.class);

        target.ivAvatar02 = c_2.d(source, R.id.ivAvatar02, "field 'ivAvatar02'",
                CircleImageView.class);

        target.ivAvatar03 = c_2.d(source, R.id.ivAvatar03, "field 'ivAvatar03'",
                CircleImageView.class);

        target.ivAvatar04 = c_2.d(source, R.id.ivAvatar04, "field 'ivAvatar04'",
                CircleImageView.class);

        // Clicks on ivToolbarImage go to onBackIconClick, which still obeys the toolbar visibility
        // check in onBackPressed.
        c_2.c(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onBackIconClick();
                    }

                });

        c_2.c(source, R.id.bConfirm, "method 'onOkClick'").setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onOkClick();
                    }

                });

        // Both colors are resolved once, at bind time, from the source view's context.
        Context context = source.getContext();

        target.resColorSelected = a.d(context, R.color.colorPrimary);
        target.resColorWhite = a.d(context, android.R.color.white);
    }

}
