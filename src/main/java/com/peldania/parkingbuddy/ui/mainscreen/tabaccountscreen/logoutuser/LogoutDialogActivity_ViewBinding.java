/*
 * Binds the logout dialog's confirm button, decline button and delete-account text to the
 * activity, each through a debouncing listener that forwards to the matching click method. Every
 * lookup is required, so a layout missing one of the three ids fails binding with that lookup's
 * description.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class LogoutDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LogoutDialogActivity_ViewBinding(final LogoutDialogActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.bConfirm, "field 'bConfirm' and method 'onConfirmClick'");
    target.bConfirm = Utils.castView(view, R.id.bConfirm, "field 'bConfirm'", Button.class);
    // Debouncing drops a click that arrives before the previous one is handled, so one tap sends
    // one request.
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
    // The text view is clickable like the buttons. Its listener opens the logout-all confirmation
    // through onLogoutAndDeleteAccountClick.
    view = Utils.findRequiredView(source, R.id.tvLogoutAndDeleteAccount, "field 'tvLogoutAndDeleteAccount' and method 'onLogoutAndDeleteAccountClick'");
    target.tvLogoutAndDeleteAccount = Utils.castView(view, R.id.tvLogoutAndDeleteAccount, "field 'tvLogoutAndDeleteAccount'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutAndDeleteAccountClick();
      }
    });
  }
}
