/*
 * Binds AccountFaqActivity's WebView field and routes clicks on the toolbar image to
 * onCloseIconClick once the base binding is done.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class AccountFaqActivity_ViewBinding extends BaseActivity_ViewBinding {

  public AccountFaqActivity_ViewBinding(final AccountFaqActivity target, View source) {
    super(target, source);

    // onCreate configures this WebView, so it must be in the layout. A missing view, or one of the
    // wrong type, throws here instead of later.
    target.wvFaq = Utils.findRequiredViewAsType(source, R.id.wvFaq, "field 'wvFaq'", WebView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onCloseIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseIconClick();
      }
    });
  }
}
