/*
 * First step of manual login: the user types an email, which is checked locally and then sent to
 * the server through LoginManualScreen01Presenter. The fragment acts as that presenter's view, so
 * each network outcome comes back as one of its interface methods. Each of those methods
 * re-enables Next, which also hides the loading dialog. The fragment relies on the hosting
 * LoginManualScreenActivity for dialogs, fragment switching, stepIndex and the token the presenter
 * stores.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen02.LoginManualScreen02Fragment;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

public class LoginManualScreen01Fragment extends Fragment implements LoginManualScreen01View {

    private LoginManualScreen01Presenter presenter;
    /**
     * Host activity, cast in onCreate. Hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private LoginManualScreenActivity activity;

    @BindView(R.id.bNext)
    Button bNext;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.guidelineEditText)
    Guideline guidelineEditText;
    @BindView(R.id.ivClearInput)
    ImageView ivClearInput;
    @BindView(R.id.tilEmailAddress)
    TextInputLayout tilEmailAddress;

    @BindString(R.string.error_invalid_email)
    String errorInvalidEmail;

    private boolean isValidEmail(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress)
                || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            setEmailError(true, errorInvalidEmail);
            return false;
        }
        return true;
    }

    private void setEmailError(boolean isError, String message) {
        if (isError) {
            tilEmailAddress.setError(message);
            tilEmailAddress.setErrorEnabled(true);
            // While the error text shows, the guideline moves from 0.1 to -0.1, shifting the views
            // constrained to it. Clearing the error puts it back at 0.1.
            guidelineEditText.setGuidelinePercent(-0.1F);
        } else {
            tilEmailAddress.setErrorEnabled(false);
            tilEmailAddress.setError("");
            guidelineEditText.setGuidelinePercent(0.1F);
        }
    }

    private void setNextButtonState(boolean state) {
        // Hides the loading dialog on every call, so each callback that re-enables the button also
        // dismisses the dialog.
        activity.hideLoadingDialog();
        bNext.setEnabled(state);
        bNext.setTextColor(state ? Color.WHITE : activity.getResources()
                .getColor(R.color.colorButtonDisabled));
    }

    @OnClick(R.id.ivClearInput)
    void onClearTextIconClick() {
        etEmailAddress.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here, before onCreateView, because both the presenter and the view callbacks need
        // it.
        activity = (LoginManualScreenActivity) getActivity();
        presenter = new LoginManualScreen01Presenter(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login_manual01, container, false);
        ButterKnife.bind(this, view);

        activity.setToolbarIcon(BaseActivity.ToolbarIcon.CLOSE_ICON);

        etEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear icon's setText(""). Empty text hides
                // the clear icon and disables Next, any text does the reverse, and any earlier
                // format or server error is cleared.
                boolean isEmpty = TextUtils.isEmpty(etEmailAddress.getText().toString());
                ivClearInput.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                setNextButtonState(!isEmpty);
                setEmailError(false, "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        return view;
    }

    @OnClick(R.id.bNext)
    void onNextButtonClick() {
        String emailAddress = etEmailAddress.getText().toString();
        if (isValidEmail(emailAddress)) {
            // The button is disabled before the dialog opens, because setNextButtonState also
            // hides the loading dialog; reversing the two calls would close the dialog just
            // opened. Next stays disabled until a presenter callback re-enables it, which blocks a
            // second request.
            setNextButtonState(false);
            activity.showLoadingDialog();
            presenter.checkEmail(emailAddress);
        }
    }

    @OnClick(R.id.tvSignUp)
    void onSignUpClick() {
        // Sign-up goes through the DpaActivity screen, and its OK result restarts this flow in the
        // activity.
        activity.openDpaScreen();
    }

    @Override
    public void showTimeoutError() {
        setNextButtonState(true);
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showNoInternetError() {
        setNextButtonState(true);
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void navigateToResetPassword() {
        setNextButtonState(true);
        Bundle bundle = new Bundle();
        // The presenter stored token on the activity before calling this.
        bundle.putString("token", activity.token);
        bundle.putBoolean("isFromLoginEmailVerification", true);
        activity.launchActivityWithExtras(ResetPasswordScreenActivity.class, bundle);
    }

    @Override
    public void showEmailError(String message) {
        setNextButtonState(true);
        // Shows the server's message under the field, with the same guideline shift as the local
        // format error.
        setEmailError(true, message);
    }

    @Override
    public void showError() {
        setNextButtonState(true);
        activity.getDialogBuilder().showMessage((getString(
                R.string.dialog_error_title_generic)), getString(
                R.string.dialog_error_message_generic));
    }

    @Override
    public void navigateToOtpScreen() {
        setNextButtonState(true);
        // stepIndex is raised before the next fragment is pushed, so the activity's back handling
        // pops that fragment instead of finishing.
        activity.stepIndex = 1;
        activity.replaceFragment(activity.getFragmentManager(), R.id.flContent,
                new LoginManualScreen02Fragment(), true, null);
    }

}
