package com.peldania.parkingbuddy.ui.registration.signupscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen01.SignUpNextScreen01Fragment;

/**
 * Verifies a new account: the passcode step, then the password step. Both send the "token"
 * extra ("Bearer ...") as their Authorization.
 */
public class SignUpNextScreenActivity extends BaseActivity {

    @BindView(R.id.guidelineContent)
    Guideline guidelineContent;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    public String token = "";

    public String userIdentifier = "";

    public boolean isGuestSignUp = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_manual;
    }

    @OnClick(R.id.ivToolbarImage)
    public void onBackIconClick() {
        onBackPressed();
    }

    /**
     * The password step has the longer form, so the logo makes room for it.
     */
    public void onFragmentViewCreated() {
        ivLogo.setVisibility(View.GONE);
        guidelineContent.setGuidelinePercent(0.08f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra("token");
        userIdentifier = token;
        isGuestSignUp = getIntent().getBooleanExtra("isGuestSignUp", false);
        replaceFragment(getFragmentManager(), R.id.flContent, new SignUpNextScreen01Fragment(), false, null);
    }
}
