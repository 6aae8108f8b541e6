/*
 * Screen where a user signing in with Facebook or Google picks a navigation app; it is also the
 * view the social presenter reports to. onCreate copies the sign-in details from the launching
 * intent's extras into a JSON profile and records the social type. A submit tap adds the chosen
 * app to the same profile and passes it to the presenter's Facebook or Google login. Each view
 * callback calls setSubmitEnabled(true) to hide the loading dialog and re-enable the button, then
 * shows a dialog or the tutorial. Back goes to the login options screen.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;

import com.google.gson.JsonObject;

public class LoginSocialActivity extends BaseActivity implements LoginSocialView {

    @BindView(R.id.sNavigationApps)
    AppCompatSpinner sNavigationApps;
    @BindView(R.id.bSubmit)
    Button bSubmit;

    /**
     * 0 selects Facebook and 1 selects Google in onSubmitButtonClick; the value stays 0 when the
     * intent carries no extras.
     */
    public int socialType = 0;
    /**
     * Built in onCreate and extended on each submit. The presenter later saves this same object,
     * so its keys must match the keys saveProfile reads.
     */
    private JsonObject profileData = new JsonObject();
    private LoginSocialPresenter presenter;

    @Override
    protected int getLayoutResId() {
        // Reuses the guest screen's layout, which supplies the spinner, submit button and toolbar
        // image ids bound here.
        return R.layout.activity_select_nav_app;
    }

    @OnClick({R.id.ivToolbarImage})
    public void onBackIconClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Instead of finishing, back calls launchActivityClearTask with the login options screen,
        // the same as on the guest screen.
        launchActivityClearTask(LoginOptionsScreenActivity.class);
    }

    @OnClick(R.id.bSubmit)
    public void onSubmitButtonClick() {
        // The button is disabled before the request, so it takes no further taps until a view
        // callback re-enables it.
        setSubmitEnabled(false);
        showLoadingDialog();

        // addProperty replaces an existing key, so a retry after an error sends only the latest
        // choice; for example, google_maps and then waze leaves "waze".
        profileData.addProperty("navigation_app",
                (sNavigationApps.getSelectedItemPosition() == 0 ? UserProfile.NavigationAppType.google_maps : UserProfile.NavigationAppType.waze).name());
        // The branch uses the socialType field and not the property inside profileData, but both
        // are read from the same extra.
        switch (socialType) {
            case 0:
                presenter.loginWithFacebook(profileData);
                break;
            case 1:
                presenter.loginWithGoogle(profileData);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(getString(R.string.title_select_nav_app));

        presenter = new LoginSocialPresenterImpl(this, this);

        // Missing string extras become JSON nulls in the profile, because addProperty stores null
        // as JsonNull.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            profileData.addProperty("id", extras.getString("id"));
            profileData.addProperty("email", extras.getString("email"));
            profileData.addProperty("first_name", extras.getString("first_name"));
            profileData.addProperty("last_name", extras.getString("last_name"));
            // The avatar and device type are fixed values and do not come from the extras.
            profileData.addProperty("avatar", "img_avatar01");
            profileData.addProperty("device_id", extras.getString("device_id"));
            profileData.addProperty("device_name", extras.getString("device_name"));
            profileData.addProperty("device_type", "android");
            profileData.addProperty("token", extras.getString("token"));
            // Stored as a number; the presenter reads it back with getAsString, so 1 becomes "1".
            profileData.addProperty("socialType", extras.getInt("socialType"));

            // With the default of 0, a missing socialType extra falls back to the Facebook branch.
            socialType = extras.getInt("socialType", 0);
        }

        // Same spinner source as the guest screen, so position 0 means google_maps in both.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.navigation_apps_list, R.layout.item_spinner_nav_apps);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sNavigationApps.setAdapter(adapter);
    }

    @Override
    public void showTimeoutError() {
        setSubmitEnabled(true);
        // A timeout shows the no-internet message text under the timeout title.
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet)
        );
    }

    @Override
    public void showNoInternetError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet)
        );
    }

    @Override
    public void showServerError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic)
        );
    }

    @Override
    public void openTutorial() {
        // The button is re-enabled before the tutorial launches, because this activity stays in
        // the back stack.
        setSubmitEnabled(true);
        launchActivity(AppTutorialActivity.class);
    }

    @Override
    public void showError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic)
        );
    }

    /**
     * The loading dialog is closed first. Enabled text is white; disabled text uses
     * colorButtonDisabled.
     */
    private void setSubmitEnabled(boolean enabled) {
        hideLoadingDialog();

        bSubmit.setEnabled(enabled);

        int buttonTextColor = Color.WHITE;
        if(!enabled) {
            buttonTextColor = getResources().getColor(R.color.colorButtonDisabled);
        }
        bSubmit.setTextColor(buttonTextColor);
    }

}
