/*
 * Binds the activity's logo and content guideline after the base binding runs. It also routes taps
 * on the toolbar icon to onBackIconClick. Each view is required, so a layout missing any of these
 * ids fails here rather than later.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class ResetPasswordScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ResetPasswordScreenActivity_ViewBinding(ResetPasswordScreenActivity target, View source) {
    super(target, source);

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.guidelineContent = Utils.findRequiredViewAsType(source, R.id.guidelineContent, "field 'guidelineContent'", Guideline.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one burst of taps triggers a single back action.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBackIconClick();
          }
        });
  }
}
