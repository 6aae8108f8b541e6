/*
 * Binds the guideline and logo that onFragmentViewCreated hides and moves, and routes toolbar icon
 * taps to onBackIconClick, after the parent binding has filled the toolbar fields.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class SignUpNextScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SignUpNextScreenActivity_ViewBinding(SignUpNextScreenActivity target, View source) {
        super(target, source);
        // These lookups are required: unlike the toolbar fields, a missing id throws here, so
        // activity_login_manual must contain both views.
        target.guidelineContent = Utils.findRequiredViewAsType(source, R.id.guidelineContent, "field 'guidelineContent'", Guideline.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        // ivToolbarImage is looked up again, this time as required, even though the parent bound
        // it as optional, so this screen's layout must include the toolbar icon.
        Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onBackIconClick();
                    }
                });
    }
}
