/*
 * Connects ChooseAvatarDialogActivity's avatar fields, two click handlers and two color fields to
 * the inflated layout, after the base binding's constructor has run. Each required lookup throws
 * if the id is missing or of the wrong type, naming the field or method in the message. A layout
 * change therefore fails at binding time rather than later as a null view. Clicks go through
 * ButterKnife's debouncing listener, which ignores rapid repeat clicks until the first has been
 * processed.
 */
package com.peldania.parkingbuddy.ui.chooseavatardialog;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.core.content.ContextCompat;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseAvatarDialogActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ChooseAvatarDialogActivity_ViewBinding(ChooseAvatarDialogActivity target, View source) {

        super(target, source);

        target.ivAvatar01 = Utils.findRequiredViewAsType(source, R.id.ivAvatar01, "field 'ivAvatar01'",
                CircleImageView.class);

        target.ivAvatar02 = Utils.findRequiredViewAsType(source, R.id.ivAvatar02, "field 'ivAvatar02'",
                CircleImageView.class);

        target.ivAvatar03 = Utils.findRequiredViewAsType(source, R.id.ivAvatar03, "field 'ivAvatar03'",
                CircleImageView.class);

        target.ivAvatar04 = Utils.findRequiredViewAsType(source, R.id.ivAvatar04, "field 'ivAvatar04'",
                CircleImageView.class);

        Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onBackIconClick();
                    }

                });

        Utils.findRequiredView(source, R.id.bConfirm, "method 'onOkClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onOkClick();
                    }

                });

        Context context = source.getContext();

        // These are the same color resources that the activity's @BindColor annotations name,
        // resolved through the layout's context.
        target.resColorSelected = ContextCompat.getColor(context, R.color.colorPrimary);
        target.resColorWhite = ContextCompat.getColor(context, android.R.color.white);
    }

}
