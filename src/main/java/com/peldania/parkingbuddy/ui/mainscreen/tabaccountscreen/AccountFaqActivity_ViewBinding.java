package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;
import android.webkit.WebView;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountFaqActivity_ViewBinding extends BaseActivity_ViewBinding {

  public AccountFaqActivity_ViewBinding(final AccountFaqActivity target, View source) {
    super(target, source);

    // onCreate reads wvFaq's settings right away, so activity_account_faq must contain a WebView
    // with id wvFaq.
    target.wvFaq = c_2.d(source, R.id.wvFaq, "field 'wvFaq'", WebView.class);

    View view;
    // The toolbar image is the close button.
    view = c_2.c(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onCloseIconClick();
      }
    });
  }
}
