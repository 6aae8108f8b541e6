package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.peldania.parkingbuddy.R;

public class AccountProfileHeaderFragment_ViewBinding implements Unbinder {
  public AccountProfileHeaderFragment_ViewBinding(final AccountProfileHeaderFragment target,
      View source) {

    // fragment_account_with_account must contain both views, because onResume writes to them.
    target.tvHiName = c_2.d(source, R.id.tvHiName, "field 'tvHiName'", TextView.class);

    target.ivUserAvatar = c_2.d(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);

    View view;
    view = c_2.c(source, R.id.tvEditProfile, "method 'onEditProfileClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onEditProfileClick();
      }
    });


    // The greeting format is resolved once, at bind time, from the source view's resources.
    // onResume later reads this field without looking the string up again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.labelHiWithName = res.getString(R.string.list_hi_name);
  }

  @Override
  public void unbind() {
  }
}
