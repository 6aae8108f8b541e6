/*
 * Password step of the manual login flow. The login button is enabled only while the password
 * field is non-empty, and the password is handed to LoginManualScreen02Presenter. The fragment
 * then reacts to the presenter's outcomes through the LoginManualScreen02View methods. The host
 * activity is shared with the presenter and supplies the toolbar, loading dialog, message dialogs
 * and screen launching. Each callback that ends a request first re-enables the button, which also
 * dismisses the loading dialog. A successful login then routes to the tutorial or the main screen,
 * depending on the stored tutorial flag.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen02;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import d.f.support.PrefsStore;

public class LoginManualScreen02Fragment extends Fragment implements LoginManualScreen02View {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.bLogin)
    Button bLogin;

    @BindString(R.string.error_invalid_password)
    String errorInvalidPassword;

    private LoginManualScreen02Presenter presenter;
    /**
     * Host activity, assigned in onCreate, which runs before onCreateView. onCreateView and every
     * click or presenter callback rely on it being set.
     */
    private LoginManualScreenActivity activity;

    public LoginManualScreen02Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the fragment to be hosted by LoginManualScreenActivity; any other host
        // throws ClassCastException here.
        activity = (LoginManualScreenActivity) getActivity();
        presenter = new LoginManualScreen02Presenter(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_manual02, container, false);
        // Binding fills etPassword, tilPassword and bLogin, so it must run before the text watcher
        // below touches them.
        ButterKnife.bind(this, rootView);

        activity.setToolbarIcon(BaseActivity.ToolbarIcon.BACK_ICON);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit: typing the first character enables the button,
                // deleting the last one disables it, and any shown error is cleared either way.
                boolean isValid = !TextUtils.isEmpty(etPassword.getText().toString());

                setLoginEnabled(isValid);
                showPasswordError(false, "");
            }
        });

        return rootView;
    }

    private void showPasswordError(boolean showError, String error) {
        if (showError) {
            tilPassword.setError(error);
            tilPassword.setErrorEnabled(true);
        } else {
            tilPassword.setErrorEnabled(false);
            tilPassword.setError("");
        }
    }

    private void setLoginEnabled(boolean isEnabled) {
        // Because the loading dialog is hidden here, every caller that re-enables the button after
        // a request also dismisses the spinner.
        activity.hideLoadingDialog();
        bLogin.setEnabled(isEnabled);
        bLogin.setTextColor(isEnabled ? Color.WHITE : activity.getResources().getColor(R.color.colorButtonDisabled));
    }

    @OnClick(R.id.tvForgotPassword)
    void onForgotPasswordClick() {
        activity.launchActivityForResult(ResetPasswordScreenActivity.class, null, 777);
    }

    @OnClick(R.id.bLogin)
    void onLoginButtonClick() {
        // The same emptiness test as the text watcher; an empty field shows the invalid-password
        // error inline instead of sending a request.
        boolean isValid = !TextUtils.isEmpty(etPassword.getText().toString());
        if (isValid) {
            // Disabling also hides the loading dialog, so the dialog has to be shown after this
            // call rather than before. The disabled button blocks a second submission while the
            // request runs.
            setLoginEnabled(false);
            activity.showLoadingDialog();
            presenter.login(etPassword.getText().toString());
        } else {
            showPasswordError(true, errorInvalidPassword);
        }
    }

    @Override
    public void showTimeoutError() {
        setLoginEnabled(true);
        activity.getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_timeout), getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showNoInternetError() {
        setLoginEnabled(true);
        activity.getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_no_internet), getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showError() {
        setLoginEnabled(true);
        activity.getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));

    }

    @Override
    public void onValidationError(String message) {
        // Re-enabling lets the user correct the password and retry, with the server's message
        // shown under the field.
        setLoginEnabled(true);
        showPasswordError(true, message);
    }

    @Override
    public void onLoginSuccess() {
        setLoginEnabled(true);

        PrefsStore prefsStore = PrefsStore.getInstance(activity);
        // The presenter sets this flag from the login response before loading the profile, so a
        // first login opens the tutorial instead of the main screen.
        if (prefsStore.isTutorialDue()) {
            activity.launchActivity(AppTutorialActivity.class);
        } else {
            activity.launchActivityClearTask(MainScreenActivity.class);
        }
    }
}
