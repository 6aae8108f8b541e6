package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.a0;
import com.facebook.c0;
import com.facebook.login.w;
import com.facebook.login.x;
import com.facebook.y;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a;
import com.google.android.material.tabs.TabLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.OnBoardingTutorialList;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

import d.d.a.c.h.c_2;
import d.d.a.c.h.h_2;
import d.d.c.e_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * Login screen offering Facebook, Google and manual login over a pager of onboarding tutorials; a
 * "login later" option is also available.
 */
public class LoginOptionsScreenActivity extends BaseActivity implements LoginOptionsView {
    @BindView
    ViewPager vpOnBoardingTutorial;
    @BindView
    TabLayout tabPageControlDots;
    @BindView
    TextView tvLoginLater;

    private y callbackManager;
    private com.google.android.gms.auth.api.signin.b_2 googleSignInClient;
    private SocialLoginHelper presenter;
    private OnBoardingPagerAdapter pagerAdapter;
    /**
     * Permissions asked for on every Facebook login tap.
     */
    private final List<String> permissions = Arrays.asList("public_profile", "email");

    /**
     * Both keep these defaults when the launching intent carries no extras.
     */
    public boolean isFromGuestHeader = false;
    public String token = "";


    /**
     * Parses the tutorial list once, when the adapter is built, so it is created in onCreate
     * before the pager needs pages.
     */
    public class OnBoardingPagerAdapter extends p {
        private OnBoardingTutorialList tutorialList;

        public OnBoardingPagerAdapter(FragmentManager fm) {
            super(fm);

            InputStream listStream = getResources().openRawResource(R.raw.onboardingtutorials);
            BufferedReader reader = new BufferedReader(new InputStreamReader(listStream));
            e_2 jsonConverter = new e_2();
            this.tutorialList = jsonConverter.h(reader, OnBoardingTutorialList.class);
        }

        @Override
        public int d() {
            // Page count equals the list size, so an empty list gives a pager with no pages.
            return tutorialList.getList().size();
        }

        @Override
        public Fragment s(int i) {
            // Each page gets its index plus the whole list and looks up its own item.
            return OnBoardingTutorialFragment.newInstance(i, tutorialList);
        }
    }


    /**
     * Google Login related methods
     */
    private void handleGoogleSignInResult(h_2<GoogleSignInAccount> completedTask) {
        // If reading the account throws, only the generic error dialog is shown and the presenter
        // is never called.
        try {
            GoogleSignInAccount account = completedTask.n(com.google.android.gms.common.api.b_2.class);

            // handle login given account
            presenter.handleGoogleAccount(account);

            // Runs after the presenter has the account; the completion listener is empty, so its
            // result is ignored.
            googleSignInClient.n()
                    .b(this,
                            new c_2<Void>() {
                                @Override
                                public void a(h_2<Void> task) {

                                }
                            });

        } catch (com.google.android.gms.common.api.b_2 exception) {
            getDialogBuilder().showDialog(
                    getString(R.string.dialog_error_title_generic),
                    getString(R.string.dialog_error_message_generic)
            );
        }
    }

    // intent after User's interaction with Google Login
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to callbackManager first, whatever its request code, so the callback
        // registered in onCreate can run; only 1001 is handled below.
        callbackManager.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Must match the request code used in onGoogleLoginOnClick.
            case 1001:
                if (resultCode == RESULT_OK) {
                    h_2<GoogleSignInAccount> task =
                            a.c(data);
                    handleGoogleSignInResult(task);
                } else {

                    // Check if the failure is reported as a network error
                    if(!data.getExtras().isEmpty() && data.getExtras().get("googleSignInStatus") != null){
                        if(data.getExtras().get("googleSignInStatus").toString().contains("NETWORK_ERROR")){
                            hideLoading();
                            return;
                        }else
                        if(data.getExtras().get("googleSignInStatus").toString().contains("unknown status code")){
                            return;
                        }
                    }

                    // Google Sign-In Failed
                    showError();
                    return;

                }

                break;
        }
    }

    /**
     * Presenter methods
     */

    @Override
    public void showLoading() {
        // Re-enables login-later and shows the timeout title with the no-internet message.
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showDialog(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }
    @Override
    public void hideLoading() {
        // Used for network failures from both Google and Facebook; re-enables login-later and
        // shows the no-internet dialog.
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showDialog(
                getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showError() {
        // Re-enabling undoes the disable done in onLoginLaterOnClick.
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showDialog(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic));
    }

    /**
     * Lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // checking if opened from the guest header's login button
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isFromGuestHeader = bundle.getBoolean("isFromGuestHeader", false);
                token = bundle.getString("token", "");
            }

        // Created before the Facebook callback is registered, because that callback calls the
        // presenter.
        presenter = new SocialLoginHelper(this, this);

        // Must exist before registration and before any result is forwarded in onActivityResult.
        callbackManager = y.a.a();

        // FB login integration
        w.g().q(callbackManager, new a0<x>() {
            @Override
            public void b(x loginResult) {
                // Reads the current token instead of loginResult; if it is null or v() is true,
                // the callback ends with no dialog.
                AccessToken accessToken = AccessToken.d();

                boolean isLoggedIn = accessToken != null && !accessToken.v();

                if (isLoggedIn) {
                    GraphRequest request = GraphRequest.B(accessToken, (object, response) -> {

                        presenter.handleFacebookProfile(object, accessToken.s());
                        w.g().m();
                    });

                    Bundle parameters = new Bundle();
                    // Fields requested for the profile handed to the presenter.
                    parameters.putString("fields", "id ,first_name, last_name, email, name, picture");
                    request.H(parameters);
                    request.k();
                }

            }

            @Override
            public void a() {
            }

            @Override
            public void c(c0 exception) {
                // Matched by substring; only this message gets the no-internet dialog, every other
                // error the generic one.
                if (exception.getMessage().contains("Network is unreachable")) {
                    hideLoading();
                } else {
                    showError();
                }
            }
        });

        // Prepare onBoarding tutorials
        pagerAdapter = new OnBoardingPagerAdapter(this.c0());
        vpOnBoardingTutorial.setAdapter(pagerAdapter);
        tabPageControlDots.H(vpOnBoardingTutorial,
                true);
        vpOnBoardingTutorial.setCurrentItem(0);

        // Set false here and before going to main; set true only before the app tutorial.
        d.f.a.a.b_2.a(this).k(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_options;
    }

    @OnClick
    public void onFbLoginOnClick() {
        // The result returns through onActivityResult and callbackManager to the callback
        // registered in onCreate.
        w.g().l(this, permissions);

    }

    @OnClick
    public void onGoogleLoginOnClick() {
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions.a gsoBuilder = new GoogleSignInOptions.a(GoogleSignInOptions.q_2);
        gsoBuilder.d(getString(R.string.google_server_client_id));
        gsoBuilder.b();

        GoogleSignInOptions gso = gsoBuilder.a();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = a.a(this, gso);

        googleSignInClient.n()
                .b(this,
                        new c_2<Void>() {
                            @Override
                            public void a(h_2<Void> task) {

                            }
                        });

        Intent signInIntent = googleSignInClient.l();
        // 1001 must match the case in onActivityResult.
        startActivityForResult(signInIntent, 1001);
    }

    @OnClick
    public void onLoginLaterOnClick() {
        // From the guest header the screen just closes; otherwise login-later stays disabled until
        // a dialog or navigation callback re-enables it.
        if (isFromGuestHeader) {
            finish();
        } else {
            tvLoginLater.setEnabled(false);
            Bundle bundle = new Bundle();
            // Mode 1 marks "login later"; onLoginToDpa uses 0 after a login.
            bundle.putInt("DpaMode", 1);
            this.launchActivityWithExtras(DpaActivity.class, bundle);
        }
    }

    @OnClick
    public void onManualLoginOnClick() {
        this.launchActivity(LoginManualScreenActivity.class);
    }

    @Override
    public void onLoginToMain() {
        tvLoginLater.setEnabled(true);
        d.f.a.a.b_2.a(this).k(false);
        this.launchActivityClearTask(MainScreenActivity.class);
    }

    @Override
    public void onLoginToDpa(Bundle bundle) {
        tvLoginLater.setEnabled(true);
        // Overwrites any DpaMode already in the bundle; the bundle must not be null.
        bundle.putInt("DpaMode", 0);
        this.launchActivityClearTaskWithExtras(DpaActivity.class, bundle);
    }

    @Override
    public void onLoginToTutorial() {
        tvLoginLater.setEnabled(true);
        d.f.a.a.b_2.a(this).k(true);
        // Unlike the main and DPA paths, this launch does not clear the task.
        this.launchActivity(AppTutorialActivity.class);
    }

}
