package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountDpaActivity_ViewBinding extends BaseActivity_ViewBinding {

  public AccountDpaActivity_ViewBinding(final AccountDpaActivity target, View source) {
    super(target, source);

    // The layout must provide a TextView with id tvDataPolicyContent, since onCreate sets the
    // policy text on it.
    target.tvDataPolicyContent = c_2.d(source, R.id.tvDataPolicyContent, "field 'tvDataPolicyContent'", TextView.class);

    View view;
    // As in the other account screens, the toolbar image is the close button.
    view = c_2.c(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onCloseIconClick();

      }
    });
  }
}
