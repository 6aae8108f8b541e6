/*
 * Screen step where the user types and confirms a new password, with a live strength meter and a
 * submit button that is enabled only while both fields hold text. Text watchers clear field errors
 * and refresh the meter and button as the user types; the click handler validates locally, shows
 * the loading dialog and hands the values to the presenter. The presenter answers through the
 * ResetPasswordView methods, which re-enable the button or finish the activity and show a dialog
 * from the hosting activity, whose token, flags and dialog helpers this fragment shares.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import d.f.support.PasswordStrengthChecker;

public class ResetPasswordScreen03Fragment extends Fragment implements ResetPasswordView {

    @BindView(R.id.bSubmit)
    Button bSubmit;

    @BindView(R.id.llPasswordStrength)
    LinearLayout llPasswordStrength;

    @BindView(R.id.tvPasswordStrength)
    TextView tvPasswordStrength;

    @BindView(R.id.pbPasswordStrength)
    ProgressBar pbPasswordStrength;

    @BindView(R.id.etNewPassword)
    EditText etNewPassword;

    @BindView(R.id.tilNewPassword)
    TextInputLayout tilNewPassword;

    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.tilConfirmPassword)
    TextInputLayout tilConfirmPassword;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindString(R.string.error_invalid_password_alphanumeric)
    String errorInvalidPassword;

    @BindString(R.string.error_invalid_password_not_match)
    String errorPasswordNotMatched;

    @BindString(R.string.password_strength_color_weak)
    String colorHexWeak;

    @BindString(R.string.password_strength_color_fair)
    String colorHexFair;

    @BindString(R.string.password_strength_color_strong)
    String colorHexStrong;


    private AlertDialog dialog;

    private ResetPasswordScreenActivity activity;

    private PasswordStrengthChecker passwordChecker;

    private ResetPasswordPresenter presenter;

    public ResetPasswordScreen03Fragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a ResetPasswordScreenActivity or the cast fails; it is kept because
        // onCreateView, the presenter and every view callback use it.
        activity = (ResetPasswordScreenActivity) getActivity();
        presenter = new ResetPasswordPresenterImpl(activity, this);
        passwordChecker = new PasswordStrengthChecker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reset_password03, container, false);
        ButterKnife.bind(this, view);

        activity.compactLogoLayout();

        // Users arriving from email verification see a different header; otherwise the layout's
        // own text stays.
        if (activity.isFromEmailVerification)
            tvHeader.setText(activity.getString(R.string.signup_2_title02));

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the new password clears errors on both fields, since a mismatch
                // error on the confirmation may no longer apply.
                setFieldError(tilNewPassword,false,"");
                setFieldError(tilConfirmPassword,false,"");

                String password = etNewPassword.getText().toString();

                updatePasswordStrength(password);
                // Emptiness is the only gate for the button here; the pattern and the match are
                // checked on click.
                setSubmitEnabled(!TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(etConfirmPassword.getText().toString()));

            }
        });

        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when both fields are non-empty, re-checked on edits to
                // either field.
                boolean isAllRequiredFieldFilled = !TextUtils.isEmpty(etNewPassword.getText().toString())
                        && !TextUtils.isEmpty(etConfirmPassword.getText().toString());

                setSubmitEnabled(isAllRequiredFieldFilled);
                // Only the confirmation's error is cleared; an error on the new password stays
                // until that field changes.
                setFieldError(tilConfirmPassword,false,"");
            }
        });

        return view;
    }

    @OnClick(R.id.bSubmit)
    void onSubmitButtonClick(){

        String newPassword = etNewPassword.getText().toString();
        String confPassword = etConfirmPassword.getText().toString();

        boolean isInputValid = validateInputs(newPassword, confPassword);

        if (isInputValid) {
            // Order matters: setSubmitEnabled hides the loading dialog, so it must run before
            // showLoadingDialog or the dialog would close right after opening. The button stays
            // disabled until a view callback re-enables it.
            setSubmitEnabled(false);
            activity.showLoadingDialog();
            presenter.submitNewPassword(newPassword, confPassword);
        }

    }

    /**
     * Checks both fields independently so both errors can show at once, and returns true only if
     * both pass. String.matches needs the whole password to fit the checker's pattern. Example:
     * two empty fields give errorInvalidPassword on each; a valid new password with a different
     * confirmation gives errorPasswordNotMatched under the confirmation only.
     */
    private boolean validateInputs(String newPassword, String confPassword) {

        String pattern = passwordChecker.pattern;

        boolean isNewPasswordValid = true;
        boolean isConfPasswordValid = true;

        if (TextUtils.isEmpty(newPassword) || !newPassword.matches(pattern)) {
            setFieldError(tilNewPassword, true, errorInvalidPassword);
            isNewPasswordValid = false;
        }


        // An empty confirmation reuses the invalid-password message rather than the mismatch one.
        if (TextUtils.isEmpty(confPassword)) {
            setFieldError(tilConfirmPassword, true, errorInvalidPassword);
            isConfPasswordValid = false;
        } else if (!newPassword.equals(confPassword)) {
            setFieldError(tilConfirmPassword, true, errorPasswordNotMatched);
            isConfPasswordValid = false;
        }

        return isNewPasswordValid && isConfPasswordValid;
    }

    /**
     * Setting gives the layout its text before enabling the error line; clearing turns the line
     * off and blanks the text so no old message returns when it is enabled again.
     */
    private void setFieldError(TextInputLayout textInputLayout, boolean error, String message) {
        if (error) {
            textInputLayout.setError(message);
            textInputLayout.setErrorEnabled(true);
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError("");
        }
    }

    /**
     * Every call also hides the activity's loading dialog, which is how the view callbacks end the
     * loading state before their own dialog appears. Disabled text takes colorButtonDisabled,
     * enabled text is white.
     */
    private void setSubmitEnabled(boolean isEnabled){

        activity.hideLoadingDialog();
        bSubmit.setEnabled(isEnabled);
        int color = isEnabled ? Color.WHITE :
                activity.getResources().getColor(R.color.colorButtonDisabled);
        bSubmit.setTextColor(color);
    }

    private void updatePasswordStrength(String password) {

        // The meter is hidden for an empty password, and no strength is computed then.
        llPasswordStrength.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);

        if (password.length() > 0) {
            PasswordStrengthChecker.Strength strength = passwordChecker.check(password);
            // The label is the enum constant's name, for example Weak.
            tvPasswordStrength.setText(strength.name());

            // The three levels map to a third, two thirds and a full bar, each tinted with its
            // colour string from resources; SRC_IN recolours the drawable's shape with that
            // colour.
            switch (strength) {
                case Weak:
                    pbPasswordStrength.getProgressDrawable()
                            .setColorFilter(Color.parseColor(colorHexWeak), PorterDuff.Mode.SRC_IN);
                    pbPasswordStrength.setProgress(33);
                    break;

                case Fair:
                    pbPasswordStrength.getProgressDrawable()
                            .setColorFilter(Color.parseColor(colorHexFair), PorterDuff.Mode.SRC_IN);
                    pbPasswordStrength.setProgress(66);
                    break;

                case Strong:
                    pbPasswordStrength.getProgressDrawable()
                            .setColorFilter(Color.parseColor(colorHexStrong), PorterDuff.Mode.SRC_IN);
                    pbPasswordStrength.setProgress(100);
                    break;
            }
        }
    }

    /**
     * Each error callback re-enables the button so the user can retry, then shows a one-button
     * message through the activity's dialog helper.
     */
    @Override
    public void showTimeoutError() {
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showNoInternetError() {
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showServerError(String message) {
        // The server's own text is shown as the message under the generic title.
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic), message);
    }

    @Override
    public void showError() {
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic));
    }

    @Override
    public void showPasswordChangedDialog() {
        // The OK action returns RESULT_OK to whoever started the activity and closes it; the
        // dialog field is read at click time, after showWithButton has assigned it.
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSubmitEnabled(true);

                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                dialog.dismiss();
            }
        };

        // Wording depends on whether the flow began from email verification: a new password being
        // set versus an existing one changed.
        boolean isFromEmailVerification = activity.isFromEmailVerification;

        String title = isFromEmailVerification ? getString(R.string.dialog_header_new_password_set) :
            getString(R.string.dialog_header_password_changed);

        String message = isFromEmailVerification ? getString(R.string.dialog_message_new_password_set) :
                getString(R.string.dialog_message_password_changed);

        // Kept in a field so the OK listener can dismiss it.
        dialog = activity.getDialogBuilder().showWithButton(
                title,
                message,
                getString(R.string.button_login),
                okListener
        );

    }
}
