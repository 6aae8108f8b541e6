/*
 * Hosts the password-reset flow and picks its first step. On creation it reads a token and a
 * login-email-verification flag from the launching intent's extras. It then puts either the
 * email-entry fragment or the second-step fragment into flContent. The fragments reach back
 * through the public token, isFromEmailVerification and email fields, which serve as state shared
 * across steps.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01.ResetPasswordScreen01Fragment;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02.ResetPasswordScreen02Fragment;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

public class ResetPasswordScreenActivity extends BaseActivity {

  @BindView(R.id.guidelineContent)
  Guideline guidelineContent;

  @BindView(R.id.ivLogo)
  ImageView ivLogo;

  /**
   * Replaced in onCreate by the "token" extra whenever extras exist, so it can become null if that
   * key is absent. The email-check and OTP responses later overwrite it too.
   */
  public String token = "";

  public boolean isFromEmailVerification = false;

  public String email;

  public void openDpa() {
    Bundle bundle = new Bundle();
    // Mode 2 tells DpaActivity which variant to show; the sign-up link on the email step ends
    // here.
    bundle.putInt("DpaMode", 2);
    launchActivityWithExtras(DpaActivity.class, bundle);
  }

  public void compactLogoLayout() {
    ivLogo.setVisibility(View.GONE);
    // With the logo gone, the content guideline moves up to 8% of the height to use the freed
    // space.
    guidelineContent.setGuidelinePercent(0.08f);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_login_manual;
  }

  @OnClick(R.id.ivToolbarImage)
  public void onBackIconClick() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Closing this flow always reports RESULT_OK with an empty intent, whichever step the user is
    // on.
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      token = bundle.getString("token");
      isFromEmailVerification = bundle.getBoolean("isFromLoginEmailVerification", false);
    }
    // The flag is false unless the extras set it, so a launch without extras always starts at the
    // email-entry step.
    if (isFromEmailVerification) {
      replaceFragment(
          getFragmentManager(), R.id.flContent, new ResetPasswordScreen02Fragment(), false, null);
    } else {
      replaceFragment(
          getFragmentManager(), R.id.flContent, new ResetPasswordScreen01Fragment(), false, null);
    }
  }
}
