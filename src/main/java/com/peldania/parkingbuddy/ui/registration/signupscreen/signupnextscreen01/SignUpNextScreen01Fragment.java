/*
 * Shows the four-box passcode entry for sign-up and hands the typed code to OtpPresenter. It
 * implements SignUpNextScreen01View so it can react to the presenter's results. Text watchers move
 * focus between the boxes and clear the error line on every edit. The watcher on the last box also
 * decides whether Next is enabled. A valid Next click or a Resend click shows the activity's
 * loading dialog and disables that control. Each presenter callback hides the dialog and
 * re-enables controls as the result calls for, and on success the activity swaps in the next
 * sign-up step fragment.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen01;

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
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpNextScreenActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02.SignUpNextScreen02Fragment;

public class SignUpNextScreen01Fragment extends Fragment implements SignUpNextScreen01View {

    private SignUpNextScreenActivity activity;
    /**
     * Created in onCreate. It reads the token from the same activity on every request.
     */
    private OtpPresenter presenter;

    @BindView(R.id.etPinCode1)
    EditText etPinCode1;

    @BindView(R.id.etPinCode2)
    EditText etPinCode2;

    @BindView(R.id.etPinCode3)
    EditText etPinCode3;

    @BindView(R.id.etPinCode4)
    EditText etPinCode4;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvResend)
    TextView tvResend;

    @BindView(R.id.bNext)
    Button bNext;

    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * Default text for the error line. It is shown when no server message is given and restored
     * whenever the line is hidden.
     */
    @BindString(R.string.error_invalid_otp)
    String errorInvalidOtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a SignUpNextScreenActivity, or this cast throws. onCreate runs before
        // onCreateView, so activity is set before the view code uses it.
        activity = (SignUpNextScreenActivity) getActivity();
        presenter = new OtpPresenter(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_reset_password02, container, false);
        ButterKnife.bind(this, rootView);

        // The header text is set in code, replacing whatever title the inflated layout holds.
        tvHeader.setText(activity.getString(R.string.signup_2_title01));

        etPinCode1.requestFocus();

        etPinCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count == 1 means exactly one character was typed. For example, typing "5" here
                // moves focus to box 2. A paste of several characters leaves focus where it is.
                if(count == 1) {
                    etPinCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateErrorMessage(false,"");
            }
        });

        etPinCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(count == 1) {
                    etPinCode3.requestFocus();
                } else if(before == 1 && etPinCode3.getText().length() == 0) {
                    etPinCode1.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateErrorMessage(false, "");
            }
        });

        etPinCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(count == 1) {
                    etPinCode4.requestFocus();
                } else if(before == 1 && etPinCode4.getText().length() == 0) {
                    etPinCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateErrorMessage(false, "");
            }
        });

        etPinCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Box 4 has no box after it. Any single-character deletion here sends focus back
                // to box 3.
                if(before == 1) {
                    etPinCode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next is enabled only when all four boxes hold text. For example, "1","2","3",""
                // leaves it disabled. This check runs only when box 4 changes.
                boolean enabled = true;
                if (TextUtils.isEmpty(etPinCode1.getText().toString()) ||
                        TextUtils.isEmpty(etPinCode2.getText().toString()) ||
                        TextUtils.isEmpty(etPinCode3.getText().toString())||
                        TextUtils.isEmpty(etPinCode4.getText().toString())) {
                    enabled = false;
                }

                bNext.setEnabled(enabled);
                // setSubmitEnabled sets the same enabled state again, but it also sets the button
                // colour and hides the loading dialog.
                setSubmitEnabled(enabled);
                updateErrorMessage(false, "");
            }
        });

        return rootView;
    }

    @OnClick(R.id.bNext)
    void onNextClick() {
        // The first Editable is joined with Strings, so the whole expression is string
        // concatenation. Boxes "1","2","3","4" give "1234".
        String pinCode = etPinCode1.getText() + etPinCode2.getText().toString()
                + etPinCode3.getText().toString() + etPinCode4.getText().toString();

        // validatePin rejects only an empty string. A partly filled code such as "12" is still
        // sent to the server.
        if (validatePin(pinCode)) {
            // This order matters. setSubmitEnabled hides the loading dialog, so showLoadingDialog
            // must come after it or the dialog would be closed at once.
            setSubmitEnabled(false);
            activity.showLoadingDialog();
            presenter.validateOtp(pinCode);
        }
    }

    @OnClick(R.id.etPinCode1)
    void onPinCode1Click() {
        // Puts the cursor after the existing character, so typing or deleting works on the end of
        // the box.
        etPinCode1.setSelection(etPinCode1.getText().length());
    }

    @OnClick(R.id.etPinCode2)
    void onPinCode2Click() {
        etPinCode2.setSelection(etPinCode2.getText().length());
    }

    @OnClick(R.id.etPinCode3)
    void onPinCode3Click() {
        etPinCode3.setSelection(etPinCode3.getText().length());
    }

    @OnClick(R.id.etPinCode4)
    void onPinCode4Click() {
        etPinCode4.setSelection(etPinCode4.getText().length());
    }

    @OnClick(R.id.tvResend)
    void onResendClick(){
        // Resend stays disabled until one of the resend callbacks (onOtpResent, onUnauthorized or
        // an error) turns it back on. This stops repeat requests while one is running.
        tvResend.setEnabled(false);
        activity.showLoadingDialog();
        presenter.resendOtp();
    }

    @Override
    public void showTimeoutError() {
        // The title is the timeout one, but the body text reuses the no-internet message.
        final String dialogTitle = getString(R.string.dialog_error_title_timeout);
        final String dialogContent = getString(R.string.dialog_error_message_no_internet);
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(dialogTitle, dialogContent);
    }

    @Override
    public void showNoInternetError() {
        final String dialogTitle = getString(R.string.dialog_error_title_no_internet);
        final String dialogContent = getString(R.string.dialog_error_message_no_internet);
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(dialogTitle, dialogContent);
    }

    @Override
    public void navigateToNextStep() {
        // Called only after a 200 from validateOtp. setSubmitEnabled here also hides the loading
        // dialog before the next step's fragment replaces this one in flContent.
        setSubmitEnabled(true);
        activity.replaceFragment(activity.getFragmentManager(),
                    R.id.flContent,
                    new SignUpNextScreen02Fragment(),
                    true,
                    null);
    }

    @Override
    public void showPinCodeError(String errorMessage) {
        // The dialog is hidden and Next re-enabled, so the user can correct the code and submit
        // again.
        setSubmitEnabled(true);

        updateErrorMessage(true, errorMessage);
    }

    /**
     * Only an empty code fails. The error line then shows the default invalid-passcode text.
     */
    private boolean validatePin(String password) {
        boolean isValid = true;

        if (TextUtils.isEmpty(password)) {
            isValid = false;

            updateErrorMessage(true, "");
        }

        return isValid;
    }

    private void updateErrorMessage(boolean show, String message) {
        if (show) {
            // A null or empty server message falls back to errorInvalidOtp.
            tvError.setText(TextUtils.isEmpty(message) ? errorInvalidOtp : message);
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setText(errorInvalidOtp);
            // INVISIBLE keeps the error line's space in the layout, so the boxes don't shift when
            // it appears. The text is reset to the default for next time.
            tvError.setVisibility(View.INVISIBLE);
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        // Every call hides the loading dialog, whether it enables or disables Next. This is why
        // callbacks that re-enable Next need no separate hide.
        activity.hideLoadingDialog();
        bNext.setEnabled(enabled);
        bNext.setTextColor(enabled ? Color.WHITE : activity.getResources().getColor(R.color.colorButtonDisabled));
    }

    @Override
    public void onUnauthorized() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
    }

    @Override
    public void onOtpResent() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        final String dialogTitle = getString(R.string.dialog_header_passcode_resent);
        final String dialogContent = getString(R.string.dialog_message_passcode_resent);
        activity.getDialogBuilder().showMessage(dialogTitle, dialogContent);
    }

    @Override
    public void showError() {
        final String dialogTitle = getString(R.string.dialog_error_title_generic);
        final String dialogContent = getString(R.string.dialog_error_message_generic);
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setSubmitEnabled(true);
        activity.getDialogBuilder().showMessage(dialogTitle, dialogContent);
    }
}
