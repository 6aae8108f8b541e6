/*
 * Screen where a guest picks a navigation app before logging in; it is also the view the guest
 * presenter reports to. A submit tap disables the button, shows the loading dialog and passes the
 * chosen app's enum name to the presenter. Every view callback first calls setSubmitEnabled(true),
 * which hides the loading dialog and re-enables the button, and then shows a message dialog or
 * launches the tutorial. Back, from the toolbar icon or the system, calls launchActivityClearTask
 * with the login options screen.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp;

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

public class GuestLoginSelectNavAppActivity extends BaseActivity implements GuestLoginView {

    /**
     * These fields are package-private so that the binding class in this package can assign them.
     */
    @BindView(R.id.sNavigationApps)
    AppCompatSpinner sNavigationApps;
    @BindView(R.id.bSubmit)
    Button bSubmit;

    private GuestLoginPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_nav_app;
    }

    @OnClick({R.id.ivToolbarImage})
    public void onBackIconClick() {
        // Routes the toolbar icon through the overridden onBackPressed, so both back paths behave
        // the same.
        onBackPressed();
    }

    @OnClick(R.id.bSubmit)
    public void onSubmitButtonClick() {
        // A disabled button receives no clicks, so a second tap cannot send a second request while
        // the first is running.
        setSubmitEnabled(false);
        showLoadingDialog();

        // Position 0 maps to google_maps and every other position maps to waze; for example,
        // position 1 sends "waze". This depends on the order of entries in navigation_apps_list.
        presenter.login(
                (sNavigationApps.getSelectedItemPosition() == 0
                        ? UserProfile.NavigationAppType.google_maps
                        : UserProfile.NavigationAppType.waze).name()
        );
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: instead of finishing, it calls
        // launchActivityClearTask with the login options screen.
        launchActivityClearTask(LoginOptionsScreenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(getString(R.string.title_select_nav_app));

        // The activity passes itself twice: once as the source of the device fields and once as
        // the view.
        presenter = new GuestLoginPresenterImpl(this, this);

        // The entry order of navigation_apps_list must match the position test in
        // onSubmitButtonClick.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.navigation_apps_list, R.layout.item_spinner_nav_apps);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sNavigationApps.setAdapter(adapter);
    }

    @Override
    public void showTimeoutError() {
        setSubmitEnabled(true);
        // A timeout shows the no-internet message text under its own timeout title.
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet)
        );
    }

    @Override
    public void showGenericError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic)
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
    public void openTutorial() {
        // The button is re-enabled before the tutorial launches, because this activity is not
        // cleared and can be returned to.
        setSubmitEnabled(true);
        launchActivity(AppTutorialActivity.class);
    }

    @Override
    public void showError() {
        setSubmitEnabled(true);
        // Shows the same generic title and message as showGenericError.
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic)
        );
    }

    /**
     * The loading dialog is closed first, so each result replaces it. Enabled text is white;
     * disabled text uses colorButtonDisabled.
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
