/*
 * Binds the logout-all dialog's two buttons and two text views to the activity's fields, routing
 * button clicks through debouncing listeners to onConfirmClick and onDeclineClick. Every lookup is
 * required, so a layout missing any of these ids fails binding with that lookup's description.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LogoutAllConfirmationDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LogoutAllConfirmationDialogActivity_ViewBinding(final LogoutAllConfirmationDialogActivity target,
      View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.bConfirm, "field 'bConfirm' and method 'onConfirmClick'");
    target.bConfirm = Utils.castView(view, R.id.bConfirm, "field 'bConfirm'", Button.class);
    // The debouncing listener ignores a click that arrives before the previous one was handled, so
    // a double tap on confirm starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bDecline, "field 'bDecline' and method 'onDeclineClick'");
    target.bDecline = Utils.castView(view, R.id.bDecline, "field 'bDecline'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineClick();
      }
    });
    target.tvDialogHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogHeader, "field 'tvDialogHeader'", TextView.class);
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", TextView.class);
  }
}
