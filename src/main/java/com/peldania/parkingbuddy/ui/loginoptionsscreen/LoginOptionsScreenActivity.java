/*
 * Shows a swipeable onboarding carousel read from a raw JSON resource and offers Facebook, Google,
 * manual and deferred login. Facebook results arrive through the CallbackManager, which
 * onActivityResult feeds first. Google results arrive under request code 1001 and are unpacked
 * there before reaching handleGoogleSignInResult. Both social paths pass the account or profile to
 * the SocialLoginHelper presenter and then sign out of the provider. The activity also hands
 * itself to the presenter as its LoginOptionsView, whose callbacks route to the main screen, the
 * DPA screen or the app tutorial, and every error or navigation callback re-enables tvLoginLater.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.tabs.TabLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.OnBoardingTutorialList;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import d.f.support.PrefsStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class LoginOptionsScreenActivity extends BaseActivity implements LoginOptionsView {
    @BindView(R.id.vpOnBoardingTutorial)
    ViewPager vpOnBoardingTutorial;
    @BindView(R.id.tabPageControlDots)
    TabLayout tabPageControlDots;
    @BindView(R.id.tvLoginLater)
    TextView tvLoginLater;

    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    private SocialLoginHelper presenter;
    private OnBoardingPagerAdapter pagerAdapter;
    /**
     * Read permissions passed to logInWithReadPermissions when the Facebook row is tapped.
     */
    private final List<String> permissions = Arrays.asList("public_profile", "email");

    /**
     * When true, the login-later link just finishes this activity; otherwise it opens the DPA
     * screen.
     */
    public boolean isFromGuestHeader = false;
    /**
     * Filled from the launching intent's "token" extra, or left empty when that extra is absent.
     */
    public String token = "";


    /**
     * Serves one OnBoardingTutorialFragment per entry of the JSON tutorial list; the list is
     * parsed once in the constructor, so the page count is fixed for the adapter's life.
     */
    public class OnBoardingPagerAdapter extends FragmentPagerAdapter {
        private OnBoardingTutorialList tutorialList;

        public OnBoardingPagerAdapter(FragmentManager fm) {
            super(fm);

            // Gson parses the raw resource straight from the reader; malformed content makes
            // fromJson throw while onCreate builds the adapter.
            InputStream listStream = getResources().openRawResource(R.raw.onboardingtutorials);
            BufferedReader reader = new BufferedReader(new InputStreamReader(listStream));
            Gson jsonConverter = new Gson();
            this.tutorialList = jsonConverter.fromJson(reader, OnBoardingTutorialList.class);
            // Closing the reader also closes the resource stream beneath it; a failure to close is
            // only printed.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            // One page per tutorial entry, which also gives the dot indicator one dot per entry.
            return tutorialList.getList().size();
        }

        @Override
        public Fragment getItem(int i) {
            // Called only for pages the pager has not created yet; index i picks the entry whose
            // text is copied into the new fragment.
            return OnBoardingTutorialFragment.newInstance(i, tutorialList);
        }
    }


    /**
     * Google Login related methods
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException; the catch shows the generic
            // error dialog but, unlike showError, leaves tvLoginLater as it is.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // handle login given account
            presenter.handleGoogleAccount(account);

            // Signs the client out once the account is with the presenter; the completion result
            // is ignored.
            googleSignInClient.signOut()
                    .addOnCompleteListener(this,
                            new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {

                                }
                            });

        } catch (ApiException exception) {
            getDialogBuilder().showMessage(
                    getString(R.string.dialog_error_title_generic),
                    getString(R.string.dialog_error_message_generic)
            );
        }
    }

    // intent after User's interaction with Google Login
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs first so a Facebook login result reaches the callback registered in onCreate; the
        // switch then deals only with the Google request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Same request code that onGoogleLoginOnClick passes to startActivityForResult.
            case 1001:
                if (resultCode == RESULT_OK) {
                    Task<GoogleSignInAccount> task =
                            GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleGoogleSignInResult(task);
                } else {

                    // Check if the failure is reported as a network error; backing out brings no data
                    if(data != null && data.getExtras() != null && !data.getExtras().isEmpty() && data.getExtras().get("googleSignInStatus") != null){
                        // The status is matched as text: NETWORK_ERROR opens the no-internet
                        // dialog and "unknown status code" returns with no dialog; any other
                        // status, null data or empty extras falls through to showError.
                        if(data.getExtras().get("googleSignInStatus").toString().contains("NETWORK_ERROR")){
                            showNoInternetError();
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
    public void showTimeoutError() {
        // Each error callback re-enables the login-later link before its dialog; a timeout reuses
        // the no-internet message under its own title.
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }
    @Override
    public void showNoInternetError() {
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showError() {
        tvLoginLater.setEnabled(true);
        getDialogBuilder().showMessage(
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
                // A missing flag stays false, so the login-later link opens the DPA screen instead
                // of closing.
                isFromGuestHeader = bundle.getBoolean("isFromGuestHeader", false);
                token = bundle.getString("token", "");
            }

        // The activity fills both constructor arguments; the presenter must exist before any login
        // callback can fire.
        presenter = new SocialLoginHelper(this, this);

        // Shared with onActivityResult, which forwards every activity result to it before the
        // Google handling.
        callbackManager = CallbackManager.Factory.create();

        // FB login integration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Reads the current token instead of loginResult; if it is null or expired,
                // the callback ends with no dialog.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();

                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

                if (isLoggedIn) {
                    // The me-request runs asynchronously; its callback hands the profile JSON and
                    // token string to the presenter and only then logs out of Facebook.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {

                        presenter.handleFacebookProfile(object, accessToken.getToken());
                        LoginManager.getInstance().logOut();
                    });

                    Bundle parameters = new Bundle();
                    // Limits the returned user object to these profile fields.
                    parameters.putString("fields", "id ,first_name, last_name, email, name, picture");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

            }

            // A cancelled Facebook login shows nothing and leaves the screen as it was.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // String.valueOf turns a null message into "null", so contains cannot throw; only
                // the unreachable-network text selects the no-internet dialog.
                if (String.valueOf(exception.getMessage()).contains("Network is unreachable")) {
                    showNoInternetError();
                } else {
                    showError();
                }
            }
        });

        // Prepare onBoarding tutorials
        pagerAdapter = new OnBoardingPagerAdapter(this.getSupportFragmentManager());
        vpOnBoardingTutorial.setAdapter(pagerAdapter);
        // Builds one dot per adapter page and tracks swipes; true makes the dots refresh when the
        // adapter's data changes.
        tabPageControlDots.setupWithViewPager(vpOnBoardingTutorial,
                true);
        vpOnBoardingTutorial.setCurrentItem(0);

        // Reaching this screen clears the tutorial flag; onLoginToTutorial sets it again.
        PrefsStore.getInstance(this).setTutorialDue(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_options;
    }

    @OnClick(R.id.rlFacebookLogin)
    public void onFbLoginOnClick() {
        // The result comes back through onActivityResult into callbackManager and then to the
        // callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);

    }

    @OnClick(R.id.rlGoogleLogin)
    public void onGoogleLoginOnClick() {
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Asks for an ID token for the server client ID held in resources, plus the email address.
        gsoBuilder.requestIdToken(getString(R.string.google_server_client_id));
        gsoBuilder.requestEmail();

        GoogleSignInOptions gso = gsoBuilder.build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Signs out any earlier Google session before sign-in; the intent starts without waiting
        // for this to complete.
        googleSignInClient.signOut()
                .addOnCompleteListener(this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                            }
                        });

        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1001);
    }

    @OnClick(R.id.tvLoginLater)
    public void onLoginLaterOnClick() {
        // Opened from the guest header, the screen simply closes back to its caller.
        if (isFromGuestHeader) {
            finish();
        } else {
            // Disabled against repeat taps until an error or navigation callback re-enables it;
            // DpaMode is 1 here, while onLoginToDpa sends 0.
            tvLoginLater.setEnabled(false);
            Bundle bundle = new Bundle();
            bundle.putInt("DpaMode", 1);
            this.launchActivityWithExtras(DpaActivity.class, bundle);
        }
    }

    @OnClick(R.id.rlManualLogin)
    public void onManualLoginOnClick() {
        this.launchActivity(LoginManualScreenActivity.class);
    }

    @Override
    public void onLoginToMain() {
        tvLoginLater.setEnabled(true);
        // Clears the tutorial flag before moving on to the main screen.
        PrefsStore.getInstance(this).setTutorialDue(false);
        this.launchActivityClearTask(MainScreenActivity.class);
    }

    @Override
    public void onLoginToDpa(Bundle bundle) {
        tvLoginLater.setEnabled(true);
        // Writes into the presenter-supplied bundle, overwriting any DpaMode already in it.
        bundle.putInt("DpaMode", 0);
        this.launchActivityClearTaskWithExtras(DpaActivity.class, bundle);
    }

    @Override
    public void onLoginToTutorial() {
        tvLoginLater.setEnabled(true);
        // Sets the tutorial flag that onCreate and onLoginToMain clear.
        PrefsStore.getInstance(this).setTutorialDue(true);
        this.launchActivity(AppTutorialActivity.class);
    }

}
